package ru.gardelix.russian.d;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.gardelix.russian.e.RuleDao;
import ru.gardelix.russian.e.WordDao;

/**
 * Класс, содержащий данные для текущего шага игры: набор
 * слов для упражнения, номер текущего слова и пр.
 */
public class Exercise {
    public String label;
    public RuleDao rule;
    public ArrayList<Map> words;
    public String maskedWord;
    public int wordIndex = 0;
    private SQLiteDatabase database;

    /**
     * Создает экземпляр класса с заданной базой данных
     * и идентификатором правила.
     * @param aDatabase  база данных
     * @param aRuleId    идентификатор правила
     */
    public Exercise(SQLiteDatabase aDatabase, long aRuleId) {
        database = aDatabase;
        if (aRuleId > 0) {
            rule = new RuleDao(database, aRuleId);
        }
    }

    /**
     * Заполняет список всех слов текущего правила
     * @param aLimit количество слов
     */
    public void loadWords(String aLimit) {
        if (this.rule != null) {
            this.words = new ArrayList<>();
            Cursor cursor = new WordDao(database).rawQuery(
                String.format(
                    "SELECT * FROM %s WHERE orfogramm_id = %s ORDER BY RANDOM() LIMIT %s",
                    WordDao.TABLE_NAME,
                    String.valueOf(this.rule.ruleId),
                    aLimit),
                null);

            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<>();
                map.put("id", cursor.getString(cursor.getColumnIndex(BaseColumns._ID)));
                map.put("name", cursor.getString(cursor.getColumnIndex(WordDao.COLUMNS[0])));
                map.put("char_pos", cursor.getString(cursor.getColumnIndex(WordDao.COLUMNS[2])));
                map.put("char_variant", cursor.getString(cursor.getColumnIndex(WordDao.COLUMNS[3])));
                this.words.add(map);
            }

            cursor.close();
        }
    }

    /**
     * Заменяет букву в слове, которую нужно вставить, символами ".."
     * @param aWord данные для текущего слова
     * @return      возвращает true, если данные слова не пустые,
     * иначе возвращает false
     */
    public boolean buildMask(Map<String, String> aWord) {
        boolean ret = true;
        if (!aWord.isEmpty()) {
            String word = aWord.get("name");
            int pos = Integer.parseInt(aWord.get("char_pos"));
            if (pos >= word.length()) {
                this.maskedWord = word + "..";
            } else {
                this.maskedWord = word.substring(0, pos) + ".." + word.substring(pos + 1);
            }
        } else ret = false;
        return ret;
    }
}
