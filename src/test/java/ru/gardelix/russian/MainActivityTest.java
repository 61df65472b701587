/*
 * Checks the main screen: the order of the rules list after start, and what the help, about and
 * exit menu items show. Each test starts a fresh main activity and reads dialogs after idling the
 * main looper.
 */
package ru.gardelix.russian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.gardelix.russian.AppTest.latestDialog;
import static ru.gardelix.russian.AppTest.loadedList;
import static ru.gardelix.russian.AppTest.rowText;
import static ru.gardelix.russian.AppTest.startMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void startShowsRulesInPositionOrder() throws Exception
    {
        // The expected order follows rule position, not name. The list is waited for until its
        // loader has delivered all 4 rows.
        ListView list = loadedList(startMain(), 4);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++)
        {
            names.add(rowText(list, i, android.R.id.text1));
        }
        assertEquals(List.of("Сочетания ЖИ-ШИ, ЧА-ЩА, ЧУ-ЩУ", "Безударные гласные в корне",
                "Парные согласные в корне", "Непроизносимые согласные"), names);
    }

    @Test
    public void helpScreenShowsMainText()
    {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_help);
        // Idles the looper so that the help content is shown before its text view is looked up
        // among the activity's views.
        latestDialog();

        TextView text = (TextView) main.findViewById(R.id.text_help_main);
        // Compares plain text, because the view holds the string resource rendered from HTML.
        assertEquals(Html.fromHtml(main.getString(R.string.text_main)).toString(), text.getText().toString());
    }

    @Test
    public void aboutDialogShowsNameAndVersion()
    {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_about);

        // The title joins the app name and its version number.
        assertEquals("Русский язык: орфограммы 1.1", shadowOf(latestDialog()).getTitle().toString());
    }

    @Test
    public void exitDialogYesFinishesApp()
    {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_exit);
        AlertDialog dialog = latestDialog();
        assertEquals(main.getString(R.string.menu_top_exit), shadowOf(dialog).getTitle().toString());

        // Confirming the exit dialog must finish the main activity. latestDialog idles the looper
        // so the click's effect runs first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        latestDialog();
        assertTrue(main.isFinishing());
    }
}
