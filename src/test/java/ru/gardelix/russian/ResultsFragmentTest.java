/*
 * Checks the results screen in its two display modes and with no data. A helper answers two rules
 * and opens the results. In chart mode a tap on a pie slice opens a dialog with that rule's name
 * and its right and wrong counts. In list mode a click on a row does the same. The mode is a
 * preference changed through the settings activity before the results are shown.
 */
package ru.gardelix.russian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.gardelix.russian.AppTest.answerExercise;
import static ru.gardelix.russian.AppTest.clickRow;
import static ru.gardelix.russian.AppTest.latestDialog;
import static ru.gardelix.russian.AppTest.startMain;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultsFragmentTest
{
    /** "Безударные гласные в корне": 4 right, 2 wrong; "Сочетания ЖИ-ШИ, ЧА-ЩА, ЧУ-ЩУ": 6 right. */
    private static void answerTwoRulesAndShowResults(MainActivity main) throws Exception
    {
        // Between the two exercises the rules list is shown again, because openExercise waits for
        // that four-row list.
        answerExercise(main, 1, 4);
        shadowOf(main).clickMenuItem(R.id.menu_orfogramm);
        answerExercise(main, 0, 6);
        shadowOf(main).clickMenuItem(R.id.menu_results);
        latestDialog();
    }

    private static String counts(AlertDialog dialog)
    {
        return ((TextView) dialog.findViewById(R.id.text_results_name)).getText() + ": "
                + ((TextView) dialog.findViewById(R.id.text_results_right)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.text_results_wrong)).getText();
    }

    @Test
    public void chartSliceOpensItsRuleCounts() throws Exception
    {
        MainActivity main = startMain();
        answerTwoRulesAndShowResults(main);
        PieChart chart = (PieChart) main.findViewById(R.id.chart_results);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.list_results).getVisibility());
        // Two slices, one per answered rule.
        assertEquals(2, chart.getData().getDataSet().getEntryCount());

        // just left of the top: the end of the last slice, the rules being ordered by name
        float x = chart.getWidth() / 2f - 2;
        float y = chart.getHeight() / 2f - 40;
        // A DOWN followed by an UP at the same point form a tap. The dialog it leads to must show
        // the rule answered 6 right and 0 wrong.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("Сочетания ЖИ-ШИ, ЧА-ЩА, ЧУ-ЩУ: 6 0", counts(latestDialog()));
    }

    @Test
    public void listSettingShowsRulesList() throws Exception
    {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        // The settings activity is built from the intent recorded by the menu click, so the value
        // is set through the same preference screen the app opens.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // noinspection deprecation
        ((ListPreference) settings.findPreference("results_display_type")).setValue("list");

        answerTwoRulesAndShowResults(main);
        ListView list = (ListView) main.findViewById(R.id.list_results);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.chart_results).getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        // Row 0 must be "Безударные гласные в корне", so that rule is listed before "Сочетания
        // ЖИ-ШИ, ЧА-ЩА, ЧУ-ЩУ".
        clickRow(list, 0);
        assertEquals("Безударные гласные в корне: 4 2", counts(latestDialog()));
    }

    @Test
    public void noAnswersShowNeitherChartNorList()
    {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_results);
        latestDialog();

        // With no history, neither view may be made visible.
        assertEquals(View.GONE, main.findViewById(R.id.chart_results).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.list_results).getVisibility());
    }
}
