// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the base of the SDK's table DAOs (each subclass gives its statements).
package com.tradplus.ads.base.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import java.lang.reflect.ParameterizedType;

public abstract class BaseDao<T> {
    protected SQLiteDatabase db;
    /** The table, named after the entity class ("null" until known). */
    protected String table_name = "null";
    /** The key column. */
    protected String id_name = "id";

    public BaseDao() {
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            java.lang.reflect.Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (t instanceof Class) table_name = ((Class<?>) t).getSimpleName();
        }
    }

    public BaseDao(SQLiteDatabase db) {
        this();
        this.db = db;
    }

    public abstract String createInsertStateMentSql();

    public abstract void bindStateMent(SQLiteStatement statement, T item);

    public abstract String createUpdateStatementSql();

    public abstract void bindUpdateStatement(SQLiteStatement statement, T item);

    public abstract String getId(T item);

    public abstract ContentValues convert(T item);

    public abstract T parseCursor(Cursor cursor);

    protected static String safeText(String s) { return s == null ? "" : s; }
}
