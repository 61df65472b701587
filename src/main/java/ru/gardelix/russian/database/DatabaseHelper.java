package ru.gardelix.russian.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.gardelix.russian.R;
import ru.gardelix.russian.e.HistoryDao;
import ru.gardelix.russian.e.RuleDao;
import ru.gardelix.russian.e.WordDao;

/**
 * Создает БД приложения: таблицы правил, слов и истории ответов,
 * правила и слова берутся из XML-файлов с данными
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "russian.db";
    private static final int DATABASE_VERSION = 1;
    private Context context;

    /**
     * Конструктор класса
     * @param aContext контекст приложения
     */
    public DatabaseHelper(Context aContext) {
        super(aContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = aContext;
    }

    @Override
    public void onCreate(SQLiteDatabase aDatabase) {
        RuleDao.createTable(aDatabase);
        WordDao.createTable(aDatabase);
        HistoryDao.createTable(aDatabase);
        this.execStatements(aDatabase, RuleDao.buildInsertStatement(this.context));
        this.execStatements(aDatabase, WordDao.buildInsertStatement(this.context, R.xml.data_words));
    }

    @Override
    public void onUpgrade(SQLiteDatabase aDatabase, int aOldVersion, int aNewVersion) {
        HistoryDao.dropTable(aDatabase);
        WordDao.dropTable(aDatabase);
        RuleDao.dropTable(aDatabase);
        this.onCreate(aDatabase);
    }

    /**
     * Выполняет по одному запросы вставки, соединенные через ";"
     * @param aDatabase   текущая БД
     * @param aStatements текст запросов
     */
    private void execStatements(SQLiteDatabase aDatabase, String aStatements) {
        for (String statement : aStatements.split(";(?=INSERT INTO )")) {
            aDatabase.execSQL(statement);
        }
    }
}
