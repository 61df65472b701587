package ru.gardelix.russian.database;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import ru.gardelix.russian.e.BaseDao;
import ru.gardelix.russian.e.HistoryDao;
import ru.gardelix.russian.e.RuleDao;

/**
 * Загрузчик данных для списков: правила по порядку
 * или ошибочные ответы из истории
 */
public class DataCursorLoader extends CursorLoader {
    private BaseDao dao;

    /**
     * Конструктор класса
     * @param aContext контекст
     * @param aDao     источник данных (RuleDao или HistoryDao)
     */
    public DataCursorLoader(Context aContext, BaseDao aDao) {
        super(aContext);
        this.dao = aDao;
    }

    @Override
    public Cursor loadInBackground() {
        if (this.dao instanceof RuleDao) {
            return this.dao.queryOrdered(RuleDao.TABLE_NAME, RuleDao.COLUMNS[1]);
        }
        return ((HistoryDao) this.dao).getWrongAnswers();
    }
}
