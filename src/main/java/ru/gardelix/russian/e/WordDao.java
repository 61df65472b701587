package ru.gardelix.russian.e;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;

import org.xmlpull.v1.XmlPullParser;

import ru.gardelix.russian.f.UiHelper;

/**
 * Класс WordDao для работы с данными таблицы "words" в БД
 * паттерн DAO
 */
public class WordDao extends BaseDao {
    /**
     * Имя таблицы "слова" в БД
     */
    public static final String TABLE_NAME = "words";
    /**
     * Список всех столбцов таблицы
     */
    public static final String[] COLUMNS = {
        "name",
        "orfogramm_id",
        "char_pos",
        "char_variant"
    };
    /**
     * Конструктор класса
     * @param aDatabase текущая БД
     */
    public WordDao(SQLiteDatabase aDatabase) {
        super(aDatabase);
        this.database = aDatabase;
    }

    /**
     * Создает таблицу в бд
     * @param  aDatabase текущая БД
     */
    public static void createTable(SQLiteDatabase aDatabase) {
        aDatabase.execSQL(String.format(
            "CREATE TABLE %s (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT)",
            TABLE_NAME,
            COLUMNS[0], COLUMNS[1], COLUMNS[2], COLUMNS[3]
        ));
        aDatabase.execSQL(String.format("CREATE INDEX %s_orfogramm_id ON %s (orfogramm_id)", TABLE_NAME, TABLE_NAME));
    }

    /**
     * Удаляет таблицу в бд
     * @param  aDatabase текущая БД
     */
    public static void dropTable(SQLiteDatabase aDatabase) {
        aDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Парсинг файла с данными и сформировать строку с запросом вставки
     * @param  aContext контекст приложения
     * @param  aId      идентификатор XML-файла
     * @return          строка с запросом вставки
     */
    public static String buildInsertStatement(Context aContext, int aId) {
        XmlResourceParser parser = aContext.getResources().getXml(aId);
        StringBuilder insertStatement = new StringBuilder();

        try {
            insertStatement.append("INSERT INTO ");
            insertStatement.append(TABLE_NAME);
            insertStatement.append(" VALUES ");

            for (int i = parser.getEventType(); i != XmlPullParser.END_DOCUMENT; i = parser.next()) {
                if (i == XmlPullParser.START_TAG &&
                    parser.getName().equals("record")) {
                    insertStatement.append("(null,");
                    for (int j = 0; j < COLUMNS.length; j++) {
                        insertStatement.append("'").append(parser.getAttributeValue(null, COLUMNS[j])).append("',");
                    }
                    insertStatement.setLength(insertStatement.length()-1);
                    insertStatement.append(")");
                    if (UiHelper.isSupported()) {
                        insertStatement.append(";INSERT INTO ");
                        insertStatement.append(TABLE_NAME);
                        insertStatement.append(" VALUES ");
                    } else insertStatement.append(",");
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
            insertStatement.setLength(0);
        } finally {
            parser.close();
            if (insertStatement.length() > 0) {
                if (UiHelper.isSupported()) {
                    insertStatement.setLength(insertStatement.length()-("INSERT INTO "+TABLE_NAME+" VALUES ").length());
                } else insertStatement.setLength(insertStatement.length()-1);
            }
        }

        return insertStatement.toString();
    }
}
