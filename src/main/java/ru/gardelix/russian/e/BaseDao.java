package ru.gardelix.russian.e;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Класс BaseDao - реализация класса для работы с таблицами БД
 * используется паттерн DAO (Data access objects)
 */
public abstract class BaseDao implements BaseColumns {
    protected SQLiteDatabase database;
    /**
     * Class constructor
     * @param aDatabase экземпляр БД
     */
    public BaseDao(SQLiteDatabase aDatabase) {
        this.database = aDatabase;
    }

    /**
     * Выполняет произвольный запрос
     * @param  aSelect текст Select - запроса
     * @param  aArgs  аргументы запроса
     * @return Cursor  результирующий набор строк
     */
    public Cursor rawQuery(String aSelect, String[] aArgs) {
        return this.database.rawQuery(aSelect, aArgs);
    }
    /**
     * Получить набор строк с сортировкой
     * @param  aSource имя таблицы в БД
     * @param  aOrder  условие сортировки
     * @return Cursor         результирующий набор строк
     */
    public Cursor queryOrdered(String aSource, String aOrder) {
        return this.database.query(aSource, null, null, null, null, null, aOrder);
    }


    /**
     * Удаляет все строки в таблице
     * @param  aSource таблица в БД
     * @return int         количество удаленных строк
     */
    public int deleteRows(String aSource) {
        return this.database.delete(aSource, null, null);
    }
}
