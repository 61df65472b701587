/*
 * Checks that an upgrade rebuilds the database. A history row is added and all words are deleted,
 * then onUpgrade must restore 4 rules and 24 words and leave the history empty.
 */
package ru.gardelix.russian.database;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest
{
    @Test
    public void upgradeRefillsRulesAndWordsAndEmptiesHistory()
    {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // The added history row and the emptied words table make both the drop and the refill show
        // in the counts.
        db.execSQL("INSERT INTO history VALUES (null, '2026-01-01', 1, 1, 'лиса', 0)");
        db.execSQL("DELETE FROM words");

        helper.onUpgrade(db, 1, 2);

        assertEquals(4, DatabaseUtils.queryNumEntries(db, "orfogramm"));
        assertEquals(24, DatabaseUtils.queryNumEntries(db, "words"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "history"));
    }
}
