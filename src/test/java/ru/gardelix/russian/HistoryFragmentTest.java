/*
 * Checks the history screen end to end. Answering the rule at position 3 with 3 right leaves wrong
 * answers. They must be listed newest first as word and given answer, and a click on one must show
 * its rule's text. Clearing must remove them, and a later exercise must reload the list.
 */
package ru.gardelix.russian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.gardelix.russian.AppTest.answerExercise;
import static ru.gardelix.russian.AppTest.clickRow;
import static ru.gardelix.russian.AppTest.latestDialog;
import static ru.gardelix.russian.AppTest.loadedList;
import static ru.gardelix.russian.AppTest.rowText;
import static ru.gardelix.russian.AppTest.startMain;

import android.database.Cursor;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.gardelix.russian.e.RuleDao;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest
{
    @Test
    public void wrongAnswersAreListedLeadToTheirRuleAndClear() throws Exception
    {
        MainActivity main = startMain();
        // 3 right answers leave the 3 wrong rows that the list is then waited for.
        answerExercise(main, 3, 3);

        shadowOf(main).clickMenuItem(R.id.menu_history);
        ListView list = loadedList(main, 3);
        List<String> expected = new ArrayList<>();
        // The expected rows come from the database, newest first by _id, with underscores removed
        // from the stored word name. These are compared with the two text lines of each shown row.
        Cursor cursor = MainActivity.db.rawQuery("SELECT w.name, h.answer FROM history h JOIN words w "
                + "ON h.word_id = w._id WHERE h.result = 0 ORDER BY h._id DESC", null);
        while (cursor.moveToNext())
        {
            expected.add(cursor.getString(0).replace("_", "") + " / " + cursor.getString(1));
        }
        cursor.close();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            shown.add(rowText(list, i, android.R.id.text1) + " / " + rowText(list, i, android.R.id.text2));
        }
        assertEquals(expected, shown);

        // Every listed wrong answer belongs to the rule just practised, so row 0 must lead to rule
        // 3's text.
        clickRow(list, 0);
        WebView web = (WebView) latestDialog().findViewById(R.id.text_help);
        assertEquals(new RuleDao(MainActivity.db, 3).rule, shadowOf(web).getLastLoadDataWithBaseURL().data);

        // Clearing must leave a list with zero rows, which loadedList waits for.
        shadowOf(main).clickMenuItem(R.id.menu_clear_history);
        loadedList(main, 0);

        // shown again after another exercise, the list is loaded anew
        shadowOf(main).clickMenuItem(R.id.menu_orfogramm);
        // 5 right answers leave one wrong one, so the reopened history must show exactly one row.
        answerExercise(main, 3, 5);
        shadowOf(main).clickMenuItem(R.id.menu_history);
        loadedList(main, 1);
    }
}
