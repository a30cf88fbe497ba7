// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): database helpers.
package com.tradplus.ads.base.db;

import android.database.Cursor;

public final class TableUtils {
    private TableUtils() {}

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) cursor.close();
    }
}
