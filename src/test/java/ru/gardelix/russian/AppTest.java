/*
 * Static helpers drive the app under Robolectric. startMain runs the main activity through its
 * full setup. waitFor polls a condition while running the main looper. The list, row and dialog
 * helpers read what the UI shows. openExercise and answerExercise build on these: they wait for
 * the four-row rules list, click a row, start the exercise from the intent that the click
 * recorded, then press letter buttons. The answering side reads the words table through
 * MainActivity.db, so tests call startMain first.
 */
package ru.gardelix.russian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v4.widget.CursorAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the tests share: starting the app, waiting for its loaders, reading lists and dialogs.
 */
public class AppTest
{
    public static MainActivity startMain()
    {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Tries up to 500 times, idling the main looper and sleeping 10 ms between tries, so a
     * background loader has about five seconds to deliver. The final assert fails the test if the
     * condition still does not hold.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The shown list once its loader has delivered count rows. */
    public static ListView loadedList(MainActivity main, int count) throws InterruptedException
    {
        // Each link is checked for null because the list, its adapter and the adapter's cursor can
        // be missing while the loader is still working. The count check waits for an exact row
        // number, for example 0 after the history is cleared.
        waitFor(() -> {
            ListView list = (ListView) main.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null
                    && ((CursorAdapter) list.getAdapter()).getCursor() != null && list.getAdapter().getCount() == count;
        });
        return (ListView) main.findViewById(android.R.id.list);
    }

    public static String rowText(ListView list, int position, int textId)
    {
        // Builds a fresh row view for the position instead of reading a child of the list, so any
        // row can be read whether or not it has been laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    public static void clickRow(ListView list, int position)
    {
        // Passes a built row view and the adapter's id, so the item click listener gets the same
        // arguments as a real tap. Idling afterwards runs whatever the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog latestDialog()
    {
        // Idles first so that a dialog shown by a posted action exists before it is fetched. Tests
        // also call this only to flush the looper after a click.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Taps the rule at position in the rules list and starts the exercise that this opens. */
    public static DictationActivity openExercise(MainActivity main, int position) throws InterruptedException
    {
        clickRow(loadedList(main, 4), position);
        // The click only records an intent and Robolectric does not start it, so the exercise
        // activity is built from that recorded intent.
        return Robolectric.buildActivity(DictationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Answers all words: the first `right` of them with the right letter, the rest with the other one. */
    public static DictationActivity answerExercise(MainActivity main, int position, int right)
            throws InterruptedException
    {
        DictationActivity dictation = openExercise(main, position);
        // The number of words for the chosen rule sets how many buttons are pressed. The rule
        // comes from the rule_id extra, which defaults to 0 when absent.
        long words = DatabaseUtils.queryNumEntries(MainActivity.db, "words",
                "orfogramm_id = " + dictation.getIntent().getLongExtra("rule_id", 0));
        TextView word = (TextView) dictation.findViewById(R.id.text_dictation_word);
        Button first = (Button) dictation.findViewById(R.id.button_letter_1);
        Button second = (Button) dictation.findViewById(R.id.button_letter_2);
        for (int i = 0; i < words; i++)
        {
            // The right button is decided anew for each word from the shown mask. With right = 4
            // and 6 words, i = 0..3 press the right button and i = 4, 5 the other one. The first
            // button is pressed exactly when i < right equals firstIsRight.
            boolean firstIsRight = first.getText().toString().equals(rightLetter(word.getText().toString()));
            (i < right == firstIsRight ? first : second).performClick();
        }
        return dictation;
    }

    /** The letter that the masked word (".." for the letter) misses, from the words table. */
    private static String rightLetter(String masked)
    {
        // Scans every word, not only those of the current rule, and rebuilds each mask from name
        // and char_pos. For example, name "вода" with char_pos 1 gives "в..да" and the letter "о".
        // No match raises an AssertionError.
        Cursor cursor = MainActivity.db.rawQuery("SELECT name, char_pos FROM words", null);
        try
        {
            while (cursor.moveToNext())
            {
                String name = cursor.getString(0);
                int pos = cursor.getInt(1);
                if ((name.substring(0, pos) + ".." + name.substring(pos + 1)).equals(masked))
                {
                    return name.substring(pos, pos + 1);
                }
            }
            throw new AssertionError("no word for " + masked);
        }
        finally
        {
            cursor.close();
        }
    }
}
