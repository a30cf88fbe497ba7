package app.revenue

import android.content.Context
import android.os.Bundle
import app.stats.logFirebaseEvent
import com.lorlerio.dailyalert.App

/**
 * Target-ROAS reporting: adds this impression's revenue (revenue / 1000, in USD) to the running
 * total kept under [slot]; once the total reaches [threshold] it logs [eventName] with the total
 * as value and starts a new total.
 */
fun reportTroas(revenue: Double, slot: Int, eventName: String, threshold: Double) {
    val prefs = App.appContext.getSharedPreferences("troas", Context.MODE_PRIVATE)
    val key = "troas_total_$slot"
    val total = java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L)) + revenue / 1000
    if (total >= threshold) {
        logFirebaseEvent(Bundle().apply { putDouble("value", total); putString("currency", "USD") }, eventName)
        prefs.edit().putLong(key, 0L).apply()
    } else {
        prefs.edit().putLong(key, total.toRawBits()).apply()
    }
}
