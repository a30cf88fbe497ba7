/*
 * SQLite helper for a single events table. onCreate builds the table from CREATE_TABLE_SQL, and
 * query, insert and delete each get a database from the helper and skip the work when it is null
 * or closed. The table holds an autoincrement id, two integers that default to 0 and two text
 * fields. EventRepository decides what each column holds and is the caller of these methods.
 */
package app.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public final class EventDatabase extends SQLiteOpenHelper {
    public static final String CREATE_TABLE_SQL;

    static {
        Locale locale = Locale.ENGLISH;
        // IF NOT EXISTS keeps the statement harmless when the table is already present.
        CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS B_y5OelOk (_id INTEGER PRIMARY KEY AUTOINCREMENT, Ubvoyouh INTEGER NOT NULL DEFAULT 0, t5r6_r_0 INTEGER NOT NULL DEFAULT 0, BwOAdw2P TEXT, event_eid TEXT);";
    }

    public EventDatabase(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Reads every row, with no filter, grouping or having clause. orderBy and limit go straight to
     * SQLite, and null for either means unordered or unlimited. Returns null when no open database
     * is available, so callers must check the cursor.
     */
    public final Cursor query(String orderBy, String limit, String[] projection) {
        SQLiteDatabase db = super.getReadableDatabase();
        if (db != null && db.isOpen()) {
            String tableName = "B_y5OelOk";
            String selection = null;
            String[] selectionArgs = null;
            String groupBy = null;
            String having = null;
            return db.query(tableName, projection, selection, selectionArgs, groupBy, having, orderBy, limit);
        } else {
            return null;
        }
    }

    public final void insert(ContentValues values) {
        SQLiteDatabase db = super.getWritableDatabase();
        if (db != null && db.isOpen()) {
            String tableName = "B_y5OelOk";
            String nullColumnHack = null;
            // insertOrThrow raises SQLException when the insert fails instead of returning -1, so
            // the error reaches the caller.
            db.insertOrThrow(tableName, nullColumnHack, values);
        }
    }

    public final void delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = super.getWritableDatabase();
        if (db == null || !db.isOpen()) return;
        db.beginTransaction();
        try {
            db.delete("B_y5OelOk", whereClause, whereArgs);
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }
}
