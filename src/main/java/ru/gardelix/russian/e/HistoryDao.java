package ru.gardelix.russian.e;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Для истории ответов реализован DAO (data access objects)
 * паттерн, где прикладная логика разделена от хранилища.
 */
public class HistoryDao extends BaseDao {
    /**
     * Имя таблицы истории в БД
     */
    public static final String TABLE_NAME = "history";
    /**
     * Список всех столбцов таблицы
     */
    public static final String[] COLUMNS = {
        "date",
        "orfogramm_id",
        "word_id",
        "answer",
        "result"
    };
    /**
     * Дата ответа
     */
    public String date;
    /**
     * Идентификатор орфограммы
     */
    public long orfogrammId;
    /**
     * Идентификатор слова
     */
    public long wordId;
    /**
     * Ответ на данную итерацию упражнения
     */
    public String answer;
    /**
     * Результат на данную итерацию упражнения
     */
    public int result;
    /**
     * Конструктор класса
     * @param aDatabase экземпляр БД
     */
    public HistoryDao(SQLiteDatabase aDatabase) {
        super(aDatabase);
        this.database = aDatabase;
    }
    /**
     * Создает таблицу в бд, если ее нет
     * @param  aDatabase текущая БД
     */
    public static void createTable(SQLiteDatabase aDatabase) {
        aDatabase.execSQL(String.format(
            "CREATE TABLE IF NOT EXISTS %s (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT, %s INTEGER)",
            TABLE_NAME,
            COLUMNS[0],
            COLUMNS[1],
            COLUMNS[2],
            COLUMNS[3],
            COLUMNS[4]
        ));
        aDatabase.execSQL(String.format("CREATE INDEX IF NOT EXISTS %s_word_id ON %s (word_id)", TABLE_NAME, TABLE_NAME));
    }

    /**
     * Удаляет указанную таблицу в бд
     * @param  aDatabase текущая БД
     */
    public static void dropTable(SQLiteDatabase aDatabase) {
        aDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Получить набор ошибочных ответов
     * @return Cursor  результирующий набор строк
     */
    public Cursor getWrongAnswers() {
        return this.rawQuery(
            String.format(
                "SELECT h._id, h.answer, w.name AS word FROM %s AS h INNER JOIN %s AS w " +
                "ON h.word_id = w._id WHERE h.result = 0 ORDER BY h._id DESC",
                HistoryDao.TABLE_NAME,
                WordDao.TABLE_NAME
            ), null
        );
    }

    /**
     * Статистика ответов по каждому правилу
     * @return ArrayList список по каждому правилу (количество ответов,
     * название правила, число верных и неверных ответов)
     */
    public ArrayList<Map<String, ?>> getStatistics() {
        ArrayList<Map<String, ?>> results = new ArrayList<>();

        Cursor cursor = this.rawQuery(
            String.format(
                "SELECT COUNT(h._id) AS count_answers, o.name AS rule_name, SUM(h.result) AS right_answers, " +
                "SUM( CASE WHEN h.result = 0 THEN 1 ELSE 0 END ) AS wrong_answers " +
                "FROM %s AS h " +
                "INNER JOIN %s AS o ON h.orfogramm_id = o._id " +
                "GROUP BY h.orfogramm_id " +
                "ORDER BY o.name",
                HistoryDao.TABLE_NAME,
                RuleDao.TABLE_NAME
            ), null
        );

        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<>();
                map.put("rule_name", cursor.getString(cursor.getColumnIndex("rule_name")));
                map.put("count_answers", cursor.getString(cursor.getColumnIndex("count_answers")));
                map.put("right_answers", cursor.getString(cursor.getColumnIndex("right_answers")));
                map.put("wrong_answers", cursor.getString(cursor.getColumnIndex("wrong_answers")));
                results.add(map);
            }

            cursor.close();
        }
        return results;
    }

    /**
     * Добавляет ответ в историю
     * @return long идентификатор записи ответа
     */
    public long insertAnswer() {
        long recordId = 0;
        if (!this.date.isEmpty()) {
            ContentValues values = new ContentValues();
            values.put(COLUMNS[0], this.date);
            values.put(COLUMNS[1], this.orfogrammId);
            values.put(COLUMNS[2], this.wordId);
            values.put(COLUMNS[3], this.answer);
            values.put(COLUMNS[4], this.result);
            recordId = this.database.insert(TABLE_NAME, null, values);
        }
        return recordId;
    }

    /**
     * Очищает таблицу в БД
     * @return int количество удаленных строк
     */
    public int clearHistory() {
        return this.deleteRows(TABLE_NAME);
    }
}
