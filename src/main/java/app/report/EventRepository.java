/*
 * Stores analytics events in EventDatabase and reads them back for sending. insertEvent writes an
 * event's JSON together with an ordering value, the AppVersion.code result and an event id.
 * getPendingEvents reads at most five of those rows, and deleteEvents later removes rows by id.
 * hasEvents and countEvents inspect the table, and most methods swallow database errors and return
 * an empty, false or zero result instead. The database and context fields must be set before any
 * call.
 */
package app.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.JsonElement;

import app.analytics.ConfigEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class EventRepository {
    public EventDatabase database;
    public Context context;

    /**
     * Columns read for each pending event, in the order row id, event JSON, stored code and event
     * id.
     */
    public static final String[] PROJECTION = {"_id", "BwOAdw2P", "Ubvoyouh", "event_eid"};
    /**
     * Selecting count(*) makes SQLite return one row holding the number of rows, and countEvents
     * reads it back under that same column name.
     */
    public static final String[] COUNT_PROJECTION = {"count(*)"};
    public static final String ORDER_BY;

    static {
        Locale locale = Locale.ENGLISH;
        // Rows with the highest value in the column that insertEvent fills from eventType come
        // first, and ties go to the higher stored code.
        ORDER_BY = "t5r6_r_0 DESC,Ubvoyouh DESC";
    }

    /**
     * Retrieves up to five pending events from the database.
     * @return List of ConfigEntry objects representing pending events, or an empty list if none found.
     */
    public final List getPendingEvents() {
        try {
            EventDatabase database = this.database;
            String[] projection = PROJECTION;
            String orderBy = ORDER_BY;
            // The limit is passed to SQLite as text, so each call reads at most five rows.
            int limitReports = 5;
            Cursor cursor = database.query(orderBy, String.valueOf(limitReports), projection);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        List dbEventList = new ArrayList(5);
                        while (cursor.moveToNext()) {
                            ConfigEntry dbEvent = new ConfigEntry();
                            try {
                                // The row id goes to version, the JSON text to key, the stored
                                // code to code and the event id to value.
                                dbEvent.version = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                                dbEvent.key = cursor.getString(cursor.getColumnIndexOrThrow("BwOAdw2P"));
                                dbEvent.code = cursor.getInt(cursor.getColumnIndexOrThrow("Ubvoyouh"));
                                dbEvent.value = cursor.getString(cursor.getColumnIndexOrThrow("event_eid"));
                                // Rows with a zero id, a zero code or empty JSON are skipped, so
                                // the list can be empty even when the cursor had rows. A row that
                                // fails to read is logged and skipped without ending the loop.
                                if (dbEvent.version != 0 && dbEvent.code != 0 && !TextUtils.isEmpty(dbEvent.key)) {
                                    dbEventList.add(dbEvent);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        return dbEventList;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Reached on a null cursor, an empty result or any error. The returned list is immutable.
        return Collections.emptyList();
    }

    /**
     * Deletes the specified events from the database.
     * @param events List of ConfigEntry objects to delete.
     */
    public final void deleteEvents(ArrayList events) {
        if (events != null) {
            int size = events.size();
            if (size > 0) {
                ArrayList arrayList = new ArrayList(size);
                for (Object obj : events) {
                    ConfigEntry dbEvent = (ConfigEntry) obj;
                    // Entries with version 0 carry no row id, so they are left out.
                    if (dbEvent.version != 0) {
                        arrayList.add(String.valueOf(dbEvent.version));
                    }
                }
                try {
                    // The ids are integers turned into text, so they go straight into the clause
                    // with no bind arguments. For example, ids 3, 7 and 9 give _id IN (3,7,9).
                    StringBuilder args = new StringBuilder("_id");
                    args.append(" IN (");
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (i > 0) {
                            args.append(",");
                        }
                        args.append((String) arrayList.get(i));
                    }
                    String where = args.append(")").toString();
                    this.database.delete(where, null);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Checks whether the events table holds an event with the fixed event id,
     * retrying once after a short pause if the query fails.
     * @return true if such an event exists, false otherwise.
     */
    public final boolean hasEvents() {
        // Tries at most twice. The first failure waits 100 ms and then retries, a second failure
        // falls through to return false, and an interrupt during the wait restores the flag and
        // gives up.
        int retry = 0;
        while (retry < 2) {
            boolean hasEvent = false;
            try {
                EventDatabase db = this.database;
                if (db != null) {
                    SQLiteDatabase dbInstance = db.getReadableDatabase();
                    if (dbInstance != null && dbInstance.isOpen()) {
                        // Scans all rows in no set order and stops at the first whose event id
                        // equals the fixed string.
                        Cursor cursor = db.query(null, null, PROJECTION);
                        if (cursor != null) {
                            try {
                                while (!hasEvent && cursor.moveToNext()) {
                                    hasEvent = "kedipJBP".equals(cursor.getString(cursor.getColumnIndexOrThrow("event_eid")));
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                        return hasEvent;
                    }
                }
                // A missing helper or a closed database returns false at once, without a retry.
                return false;
            } catch (Throwable ignored) {
                if (retry == 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
            }
            retry++;
        }
        return false;
    }

    /**
     * Inserts an event into the database.
     * @param eventData JSON data for the event.
     * @param eventType Value stored with the event; pending events are ordered by it first.
     * @param eventEid Event ID.
     * @return false if the event data could not be serialized, true otherwise.
     */
    public final boolean insertEvent(JsonElement eventData, int eventType, String eventEid) {
        try {
            String eventString = eventData.toString();
            // An empty JSON string is not stored, but the method still returns true.
            if (!TextUtils.isEmpty(eventString)) {
                try {
                    EventDatabase db = this.database;
                    Context context = this.context;
                    int appScope = AppVersion.code(context);
                    ContentValues values = null;
                    if (eventString != null) {
                        values = new ContentValues(4);
                        values.put("Ubvoyouh", appScope);
                        values.put("BwOAdw2P", eventString);
                        values.put("t5r6_r_0", eventType);
                        values.put("event_eid", eventEid);
                    }
                    // Insert failures are swallowed here, so true does not mean the row was
                    // written. Only a failure of eventData.toString(), such as a null eventData,
                    // returns false.
                    db.insert(values);
                } catch (Throwable ignored) {
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Counts the number of events in the database.
     * @return The count of events, or 0 if an error occurs.
     */
    public final int countEvents() {
        try {
            String orderBy = null;
            String limit = null;
            Cursor cursor = this.database.query(orderBy, limit, COUNT_PROJECTION);
            if (cursor != null) {
                try {
                    // An aggregate query with no GROUP BY yields one row, so moveToFirst lands on
                    // the count. A missing column gives 0.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex("count(*)");
                        return columnIndex != -1 ? cursor.getInt(columnIndex) : 0;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        return 0;
    }

    /** True once the event database is open. */
    public final boolean isReady() {
        // Checks only that a helper has been assigned. It does not open or test the connection.
        return database != null;
    }

    public final int getEventCount() {
        return countEvents();
    }
}
