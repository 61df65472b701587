/*
 * Maps one row of the orfogramm SQLite table (name, position, rule text) onto a data object,
 * creates and drops that table, and builds an INSERT string from the data_orfogramm XML resource.
 * The id constructor reads a row through rawQuery from BaseDao, so the table must already exist.
 * buildInsertStatement only returns SQL text, which the caller must execute.
 */
package ru.gardelix.russian.e;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xmlpull.v1.XmlPullParser;

import ru.gardelix.russian.R;
import ru.gardelix.russian.f.UiHelper;

/**
 * Для правил, заданных в БД реализован DAO (data access objects)
 * паттерн, где прикладная логика разделена от хранилища.
 */
public class RuleDao extends BaseDao {
    /**
     * Имя таблицы орфограммы в БД
     */
    public static final String TABLE_NAME = "orfogramm";
    /**
     * Список всех столбцов таблицы
     */
    public static final String[] COLUMNS = {
        "name",
        "position",
        "rule"
    };

    public String name;
    public int position;
    public String rule;

    /**
     * Holds the id given to the second constructor; stays 0 when the first constructor is used.
     */
    public long ruleId;
    /**
     * Конструктор класса
     * @param aDatabase экземпляр БД
     */
    public RuleDao(SQLiteDatabase aDatabase) {
        super(aDatabase);
        this.database = aDatabase;
    }
    /**
     * Конструктор класса
     * @param aDatabase экземпляр БД
     * @param aId       идентификатор правила
     */
    public RuleDao(SQLiteDatabase aDatabase, long aId) {
        super(aDatabase);
        this.database = aDatabase;
        this.ruleId = aId;
        // Only positive ids trigger a lookup; for 0 or negative ids name and rule stay null and
        // position stays 0.
        if (aId > 0) {
            Cursor cursor = this.rawQuery(String.format(
                "SELECT * FROM %s WHERE _id = %s",
                RuleDao.TABLE_NAME,
                String.valueOf(aId)
            ), null);

            if (cursor != null) {
                cursor.moveToFirst();

                // Columns are located by name through COLUMNS, so index 0 is name, 1 is position
                // and 2 is rule.
                this.name = cursor.getString(cursor.getColumnIndex(COLUMNS[0]));
                this.position = cursor.getInt(cursor.getColumnIndex(COLUMNS[1]));
                this.rule = cursor.getString(cursor.getColumnIndex(COLUMNS[2]));

                cursor.close();
            }
        }
    }
    /**
     * Создает таблицу в бд
     * @param  aDatabase текущая БД
     */
    public static void createTable(SQLiteDatabase aDatabase) {
        aDatabase.execSQL(String.format(
            "CREATE TABLE %s (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER, %s TEXT)",
            RuleDao.TABLE_NAME,
            RuleDao.COLUMNS[0], RuleDao.COLUMNS[1], RuleDao.COLUMNS[2]
        ));
        // Indexes the position column, named orfogramm_position.
        aDatabase.execSQL(String.format("CREATE INDEX %s_position ON %s (position)", RuleDao.TABLE_NAME, RuleDao.TABLE_NAME));
    }
    /**
     * Удаляет таблицу в бд
     * @param  aDatabase БД
     */
    public static void dropTable(SQLiteDatabase aDatabase) {
        // IF EXISTS makes this a no-op when the table is absent.
        aDatabase.execSQL("DROP TABLE IF EXISTS " + RuleDao.TABLE_NAME);
    }
    /**
     * Парсинг файла с данными и сформировать строку с запросом вставки
     * @param  aContext контекст приложения
     * @return          строка с запросом вставки
     */
    public static String buildInsertStatement(Context aContext) {
        XmlResourceParser parser = aContext.getResources().getXml(R.xml.data_orfogramm);
        StringBuilder insertStatement = new StringBuilder();

        try {
            insertStatement.append("INSERT INTO ");
            insertStatement.append(TABLE_NAME);
            insertStatement.append(" VALUES ");

            // Walks the pull-parser events until END_DOCUMENT; only record start tags produce
            // output.
            for (int i = parser.getEventType(); i != XmlPullParser.END_DOCUMENT; i = parser.next()) {
                if (i == XmlPullParser.START_TAG &&
                    parser.getName().equals("record")) {
                    // A null _id lets AUTOINCREMENT assign the key; the loop then runs
                    // COLUMNS.length-1 = 2 times, quoting the name and position attributes.
                    insertStatement.append("(null,");
                    for (int j = 0; j < COLUMNS.length-1; j++) {
                        insertStatement.append("'").append(parser.getAttributeValue(null, COLUMNS[j])).append("',");
                    }
                    // Steps to the record's text content, which becomes the rule column.
                    parser.next();
                    insertStatement.append("'").append(parser.getText()).append("')");
                    // When UiHelper.isSupported() is true, each record gets its own INSERT joined
                    // by ';'; otherwise all records share one VALUES list joined by commas.
                    if (UiHelper.isSupported()) {
                        insertStatement.append(";INSERT INTO ");
                        insertStatement.append(TABLE_NAME);
                        insertStatement.append(" VALUES ");
                    } else insertStatement.append(",");
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
            // Any parse error empties the buffer, so the method returns an empty string.
            insertStatement.setLength(0);
        } finally {
            parser.close();
            // Trims the trailing separator: either the dangling "INSERT INTO orfogramm VALUES "
            // prefix, leaving a final ';', or the last comma.
            if (insertStatement.length() > 0) {
                if (UiHelper.isSupported()) {
                    insertStatement.setLength(insertStatement.length()-("INSERT INTO "+TABLE_NAME+" VALUES ").length());
                } else insertStatement.setLength(insertStatement.length()-1);
            }
        }

        return insertStatement.toString();
    }
}
