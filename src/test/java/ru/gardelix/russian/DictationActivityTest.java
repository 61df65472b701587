/*
 * Robolectric tests of the exercise screen, each starting from the main screen through the AppTest
 * helpers. One test answers a whole exercise and checks both the history rows written and the
 * result dialog. The other checks the title and the rule text shown for a chosen rule.
 */
package ru.gardelix.russian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.gardelix.russian.AppTest.answerExercise;
import static ru.gardelix.russian.AppTest.latestDialog;
import static ru.gardelix.russian.AppTest.openExercise;
import static ru.gardelix.russian.AppTest.startMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.gardelix.russian.e.RuleDao;

@RunWith(RobolectricTestRunner.class)
public class DictationActivityTest
{
    @Test
    public void answersAreSavedAndCounted() throws Exception
    {
        MainActivity main = startMain();
        // Position 0 is the first rule in the list. Answering 4 of its words right leaves the rest
        // wrong.
        DictationActivity dictation = answerExercise(main, 0, 4);

        // Six rows whose result values sum to 4 mean one row per answer, with result 1 for a right
        // one. COUNT(DISTINCT word_id) = 6 shows that no word was saved twice, and the smallest
        // orfogramm_id must be 4.
        Cursor cursor = MainActivity.db.rawQuery(
                "SELECT COUNT(*), SUM(result), COUNT(DISTINCT word_id), MIN(orfogramm_id) FROM history", null);
        cursor.moveToFirst();
        assertEquals("6 answers, 4 right, one per word", "6 4 6 4",
                cursor.getInt(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2) + " " + cursor.getInt(3));
        cursor.close();

        AlertDialog dialog = latestDialog();
        assertEquals("4", ((TextView) dialog.findViewById(R.id.text_dictation_right)).getText().toString());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.text_dictation_wrong)).getText().toString());
        // Pressing the positive button must close the exercise. latestDialog idles the looper so
        // the finish has run before isFinishing is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        latestDialog();
        assertTrue(dictation.isFinishing());
    }

    @Test
    public void ruleButtonShowsRuleText() throws Exception
    {
        MainActivity main = startMain();
        DictationActivity dictation = openExercise(main, 1);
        // Reads rule 1 from the database and compares it with the title and help text shown by the
        // exercise at list position 1.
        RuleDao rule = new RuleDao(MainActivity.db, 1);
        assertEquals(rule.name, dictation.getTitle().toString());
        dictation.findViewById(R.id.button_rule).performClick();

        WebView web = (WebView) latestDialog().findViewById(R.id.text_help);
        // The shadow records the data last passed to loadDataWithBaseURL, so the stored rule text
        // is compared as given, not as rendered.
        assertEquals(rule.rule, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
