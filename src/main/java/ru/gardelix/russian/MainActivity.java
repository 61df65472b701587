/*
 * Main screen that shows one fragment at a time in android.R.id.content and switches between the
 * rule list, history, results and help through the options menu. onCreate opens the static db that
 * DictationActivity and this class query. Choosing a rule starts DictationActivity with its id as
 * rule_id; choosing a history row looks up that row's rule and shows info dialog 3 for it. The
 * menu also clears history, opens settings, and shows dialogs 2 and 1.
 */
package ru.gardelix.russian;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import ru.gardelix.russian.database.DatabaseHelper;
import ru.gardelix.russian.e.HistoryDao;
import ru.gardelix.russian.f.UiHelper;
import ru.gardelix.russian.fragment.HelpFragment;
import ru.gardelix.russian.fragment.HistoryFragment;
import ru.gardelix.russian.fragment.OrfogrammFragment;
import ru.gardelix.russian.fragment.ResultsFragment;

public class MainActivity extends FragmentActivity
        implements OrfogrammFragment.OnOrfogrammFragmentListener, HistoryFragment.OnHistoryFragmentListener,
        ResultsFragment.OnResultsFragmentListener, HelpFragment.OnHelpFragmentListener
{
    /**
     * Reassigned on every onCreate of this activity; other classes read it statically.
     */
    public static SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // On first use, getWritableDatabase runs DatabaseHelper.onCreate, which creates the tables
        // and loads rules and words from XML.
        db = new DatabaseHelper(this).getWritableDatabase();
        // After a recreation the fragment manager restores the shown fragment itself; replacing it
        // here again would discard that state.
        if (savedInstanceState == null)
        {
            showFragment(OrfogrammFragment.newInstance(1));
        }
    }

    private void showFragment(Fragment fragment)
    {
        // replace removes whatever fragment holds the content view, so exactly one is shown;
        // commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_orfogramm:
                showFragment(OrfogrammFragment.newInstance(1));
                return true;
            case R.id.menu_clear_history:
                // Clearing runs before the history fragment is created, so it loads the emptied
                // table.
                new HistoryDao(db).clearHistory();
                // fall through: show the emptied history
            case R.id.menu_history:
                showFragment(HistoryFragment.newInstance(2));
                return true;
            case R.id.menu_results:
                showFragment(ResultsFragment.newInstance(3));
                return true;
            case R.id.menu_help:
                showFragment(HelpFragment.newInstance(4));
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.menu_about:
                UiHelper.showInfoDialog(this, 2, null);
                return true;
            case R.id.menu_exit:
                UiHelper.showInfoDialog(this, 1, null);
                return true;
            default:
                // Unhandled items go to the default handling, which returns false for them.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onOrfogrammItemSelected(long id)
    {
        // DictationActivity reads this extra with default 0.
        startActivity(new Intent(this, DictationActivity.class).putExtra("rule_id", id));
        UiHelper.applySlideTransition(this);
    }

    @Override
    public void onHistoryItemSelected(long id)
    {
        // id is a long, so the concatenated text is only digits; no matching row leaves
        // moveToFirst false and nothing is shown.
        Cursor cursor = new HistoryDao(db).rawQuery(
                "SELECT orfogramm_id FROM " + HistoryDao.TABLE_NAME + " WHERE _id = " + id, null);
        if (cursor.moveToFirst())
        {
            ArrayList<Long> params = new ArrayList<>();
            params.add(cursor.getLong(0));
            // Same dialog and parameter form as the rule button in DictationActivity: a
            // one-element list holding the rule id.
            UiHelper.showInfoDialog(this, 3, params);
        }
        // Closed whether or not a row was found.
        cursor.close();
    }
}
