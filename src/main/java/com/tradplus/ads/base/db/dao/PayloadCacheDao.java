/*
 * Maps PayloadCache objects to rows of a SQLite table and back, and queries and prunes that table
 * by ad unit. Each SQL text is paired with a bind method whose placeholder indexes must follow its
 * column list: createInsertStateMentSql with bindStateMent, createUpdateStatementSql with
 * bindUpdateStatement. The helpers share one rule: a row is expired when expireTime is above 0 and
 * timeMs plus expireTime is below the current epoch milliseconds, so an expireTime of 0 never
 * expires. They read the inherited db and table_name and return 0 or an empty list when either is
 * unusable.
 */
package com.tradplus.ads.base.db.dao;

import app.di.ExprUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.tradplus.ads.base.db.TableUtils;
import com.tradplus.ads.base.db.entity.PayloadCache;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for PayloadCache.
 */
public class PayloadCacheDao extends BaseDao<PayloadCache> {

    public PayloadCacheDao() {
        super();
    }

    public PayloadCacheDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Thirteen columns and thirteen placeholders, in the order bindStateMent binds them. On a
     * uniqueness conflict SQLite's "insert or replace" deletes the old row and writes this one.
     * expireTime, which the expiry queries filter on, is not among these columns.
     */
    @Override
    public String createInsertStateMentSql() {
        return ExprUtils.concat(new StringBuilder("insert or replace into \""), table_name, "\""
                + "(\"id\", \"payload\", \"adUnitId\", \"requestId\", \"waterfallBeansJson\", \"configJson\", "
                + "\"timeMs\", \"parallelNum\", \"minCache\", \"op\", \"loadMode\", \"noBidMode\", \"create_time\") "
                + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    }

    @Override
    public void bindStateMent(SQLiteStatement mDBStatement, PayloadCache info) {
        mDBStatement.bindString(1, safeText(info.getId()));
        mDBStatement.bindString(2, safeText(info.getPayload()));
        mDBStatement.bindString(3, safeText(info.getAdUnitId()));
        mDBStatement.bindString(4, safeText(info.getRequestId()));
        mDBStatement.bindString(5, safeText(info.getWaterfallBeansJson()));
        mDBStatement.bindString(6, safeText(info.getConfigJson()));
        mDBStatement.bindLong(7, info.getTimeMs());
        mDBStatement.bindLong(8, info.getParallelNum());
        mDBStatement.bindLong(9, info.getMinCache());
        mDBStatement.bindLong(10, info.getOp());
        mDBStatement.bindString(11, safeText(info.getLoadMode()));
        mDBStatement.bindLong(12, info.getNoBidMode());
        mDBStatement.bindLong(13, info.getCreate_time());
    }

    @Override
    public String createUpdateStatementSql() {
        return ExprUtils.concat(new StringBuilder("update \"").append(table_name).append("\" "
                + "set \"adUnitId\"=?, \"requestId\"=?, \"waterfallBeansJson\"=?, "
                + "\"configJson\"=?, \"timeMs\"=?, \"parallelNum\"=?, \"minCache\"=?, \"op\"=?, "
                + "\"loadMode\"=?, \"noBidMode\"=?, \"create_time\"=? where \""), id_name, "\"=?");
    }

    @Override
    public void bindUpdateStatement(SQLiteStatement mDBStatement, PayloadCache info) {
        mDBStatement.bindString(1, safeText(info.getAdUnitId()));
        mDBStatement.bindString(2, safeText(info.getRequestId()));
        mDBStatement.bindString(3, safeText(info.getWaterfallBeansJson()));
        mDBStatement.bindString(4, safeText(info.getConfigJson()));
        mDBStatement.bindLong(5, info.getTimeMs());
        mDBStatement.bindLong(6, info.getParallelNum());
        mDBStatement.bindLong(7, info.getMinCache());
        mDBStatement.bindLong(8, info.getOp());
        mDBStatement.bindString(9, safeText(info.getLoadMode()));
        mDBStatement.bindLong(10, info.getNoBidMode());
        mDBStatement.bindLong(11, info.getCreate_time());
        mDBStatement.bindString(12, safeText(info.getId()));
    }

    @Override
    public String getId(PayloadCache info) {
        return info.getId();
    }

    @Override
    public ContentValues convert(PayloadCache info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("payload", info.getPayload());
        values.put("adUnitId", info.getAdUnitId());
        values.put("requestId", info.getRequestId());
        values.put("waterfallBeansJson", info.getWaterfallBeansJson());
        values.put("configJson", info.getConfigJson());
        values.put("timeMs", info.getTimeMs());
        values.put("parallelNum", info.getParallelNum());
        values.put("minCache", info.getMinCache());
        values.put("op", info.getOp());
        values.put("loadMode", info.getLoadMode());
        values.put("noBidMode", info.getNoBidMode());
        values.put("create_time", info.getCreate_time());
        return values;
    }

    @Override
    public PayloadCache parseCursor(Cursor cursor) {
        PayloadCache info = new PayloadCache();
        info.setId(cursor.getString(cursor.getColumnIndex("id")));
        info.setPayload(cursor.getString(cursor.getColumnIndex("payload")));
        info.setAdUnitId(cursor.getString(cursor.getColumnIndex("adUnitId")));
        info.setRequestId(cursor.getString(cursor.getColumnIndex("requestId")));
        info.setWaterfallBeansJson(cursor.getString(cursor.getColumnIndex("waterfallBeansJson")));
        info.setConfigJson(cursor.getString(cursor.getColumnIndex("configJson")));
        info.setTimeMs(cursor.getLong(cursor.getColumnIndex("timeMs")));
        info.setParallelNum(cursor.getInt(cursor.getColumnIndex("parallelNum")));
        info.setMinCache(cursor.getInt(cursor.getColumnIndex("minCache")));
        info.setOp(cursor.getInt(cursor.getColumnIndex("op")));
        info.setLoadMode(cursor.getString(cursor.getColumnIndex("loadMode")));
        info.setNoBidMode(cursor.getInt(cursor.getColumnIndex("noBidMode")));
        info.setCreate_time(cursor.getLong(cursor.getColumnIndex("create_time")));
        return info;
    }

    /**
     * Gets the number of non-expired caches for the given adUnitId.
     *
     * @param adUnitId adUnit id
     * @return Number of remaining valid caches
     */
    public int countValidByAdUnitId(String adUnitId) {
        // Returns 0 without touching the database for a null or empty ad unit, a null db, or a
        // table name equal to the literal text "null".
        if (TextUtils.isEmpty(adUnitId) || db == null || "null".equals(table_name)) {
            return 0;
        }
        
        long currentTime = System.currentTimeMillis();
        int count = 0;
        Cursor cursor = null;
        try {
            // rawQuery binds every argument as text, so CAST makes the time comparison numeric.
            // Example: timeMs 1000 and expireTime 500 counts at now 1400 (1500 >= 1400) but not at
            // now 1600.
            String sql = "SELECT count(*) FROM \"" + table_name + "\" WHERE \"adUnitId\"=? " +
                    "AND (\"expireTime\" = 0 OR (\"timeMs\" + \"expireTime\") >= CAST(? AS INTEGER))";
            cursor = db.rawQuery(sql, new String[]{adUnitId, String.valueOf(currentTime)});
            // count(*) always yields one row; if the query throws, count stays 0.
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            TableUtils.closeCursor(cursor);
        }
        return count;
    }

    /**
     * Gets the number of caches for the given adUnitId.
     *
     * @param adUnitId adUnit id
     * @return Number of caches
     */
    public int countByAdUnitId(String adUnitId) {
        // Counts every row for the ad unit, expired or not; the guard is the same as in
        // countValidByAdUnitId.
        if (TextUtils.isEmpty(adUnitId) || db == null || "null".equals(table_name)) {
            return 0;
        }
        int count = 0;
        Cursor cursor = null;
        try {
            // The ad unit is bound as an argument, while table_name is inserted into the SQL text.
            String sql = "SELECT count(*) FROM \"" + table_name + "\" WHERE \"adUnitId\"=?";
            cursor = db.rawQuery(sql, new String[]{adUnitId});
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            TableUtils.closeCursor(cursor);
        }
        return count;
    }

    /**
     * Deletes all expired caches (expireTime > 0 && timeMs + expireTime < currentTime).
     *
     * @return Number of deleted records
     */
    public int deleteExpired() {
        if (db == null || "null".equals(table_name)) {
            return 0;
        }
        
        long currentTime = System.currentTimeMillis();
        try {
            // db.delete returns the number of rows removed, which is passed back directly. The row
            // with timeMs 1000 and expireTime 500 is removed once now passes 1500.
            return db.delete(table_name, 
                "expireTime > 0 AND (timeMs + expireTime) < CAST(? AS INTEGER)", 
                new String[]{String.valueOf(currentTime)});
        } catch (Throwable t) {
            t.printStackTrace();
            // A failed delete reports 0.
            return 0;
        }
    }

    /**
     * Deletes expired caches for the given adUnitId.
     *
     * @param adUnitId adUnit id
     * @return Number of deleted records
     */
    public int deleteExpiredByAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId) || db == null || "null".equals(table_name)) {
            return 0;
        }
        
        // The number returned is the count taken before the delete, because execSQL does not
        // report affected rows.
        int count = 0;
        long currentTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // First count
            String countSql = "SELECT count(*) FROM \"" + table_name + "\" WHERE \"adUnitId\"=? " +
                    "AND \"expireTime\" > 0 AND (\"timeMs\" + \"expireTime\") < CAST(? AS INTEGER)";
            // Same expiry condition as the delete below, so the count matches the rows the delete
            // targets at this currentTime.
            cursor = db.rawQuery(countSql, new String[]{adUnitId, String.valueOf(currentTime)});
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            TableUtils.closeCursor(cursor);
            // Setting the field to null keeps the finally block from closing this cursor a second
            // time.
            cursor = null;
            
            // Then delete
            if (count > 0) {
                String deleteSql = "DELETE FROM \"" + table_name + "\" WHERE \"adUnitId\"=? " +
                        "AND \"expireTime\" > 0 AND (\"timeMs\" + \"expireTime\") < ?";
                // currentTime is passed as a Long, so no CAST is needed here, unlike in the
                // text-bound queries.
                db.execSQL(deleteSql, new Object[]{adUnitId, currentTime});
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // On failure 0 is returned, even if the count had already been read.
            return 0;
        } finally {
            TableUtils.closeCursor(cursor);
        }
        return count;
    }

    /**
     * Gets caches for the given adUnitId, ordered by create_time DESC, including expired ones.
     *
     * @param adUnitId adUnit id
     * @return List of caches
     */
    public List<PayloadCache> getByAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId) || db == null || "null".equals(table_name)) {
            return new ArrayList<>();
        }
        List<PayloadCache> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Order by create_time DESC
            cursor = db.query(table_name, null, "adUnitId=?", new String[]{adUnitId}, 
                    null, null, "create_time DESC", null);
            // If a row fails to parse, the rows read before it are still returned.
            while (cursor.moveToNext()) {
                PayloadCache item = parseCursor(cursor);
                list.add(item);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            TableUtils.closeCursor(cursor);
        }
        return list;
    }

    /**
     * Gets all non-expired (valid) caches for the given adUnitId.
     * Expired = expireTime > 0 AND timeMs + expireTime < currentTime
     *
     * @param adUnitId adUnit id
     * @return List of valid caches
     */
    public List<PayloadCache> getValidByAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId) || db == null || "null".equals(table_name)) {
            return new ArrayList<>();
        }
        List<PayloadCache> list = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // Valid condition: NOT expired
            // Expired = expireTime > 0 AND timeMs + expireTime < currentTime
            // Valid = expireTime = 0 OR timeMs + expireTime >= currentTime
            String sql = "SELECT * FROM \"" + table_name + "\" WHERE \"adUnitId\"=? " +
                    "AND (\"expireTime\" = 0 OR (\"timeMs\" + \"expireTime\") >= CAST(? AS INTEGER)) " +
                    "ORDER BY \"create_time\" DESC";
            // Both arguments are bound as text; the CAST in the SQL turns the time back into an
            // integer.
            cursor = db.rawQuery(sql, new String[]{adUnitId, String.valueOf(currentTime)});
            while (cursor.moveToNext()) {
                PayloadCache item = parseCursor(cursor);
                list.add(item);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            TableUtils.closeCursor(cursor);
        }
        return list;
    }
}
