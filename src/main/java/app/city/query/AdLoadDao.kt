package app.city.query

import androidx.room.RoomDatabase as Database
import androidx.room.util.performBlocking
import app.weather.db.DatabaseQuery
import stats.AdLoad

class AdLoadDao(__db: Database) {

    val db: Database = __db

    /**
     * The argument 6 is passed as is; the sibling DAOs pass 7 and 8.
     */
    val insertAdapter: InsertAdapter = InsertAdapter(6)

    /** How many days in [since, before) have ad loads. */
    fun getTodayAdCountSinceHour(before: Long, since: Long): Int =
        performBlocking(db, true, false) { DaoQueryFunction(since, before, 0)(it) as Int }

    /** The ad loads of [since, before), oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun getTodayAdsSinceHour(before: Long, since: Long): List<AdLoad> =
        performBlocking(db, true, false) { (DaoQueryFunction(since, before, 1)(it) as List<ads.AdLoad>).map(::AdLoad) }

    /** How many days before [before] have ad loads. */
    fun fetchCount(before: Long): Int = performBlocking(db, true, false) { DatabaseQuery(before, 1)(it) as Int }

    /** The ad loads before [before]. */
    @Suppress("UNCHECKED_CAST")
    fun fetchList(before: Long): List<AdLoad> =
        performBlocking(db, true, false) { (DatabaseQuery(before, 2)(it) as List<ads.AdLoad>).map(::AdLoad) }

    fun insert(row: AdLoad) = performBlocking(db, false, true) { EntityInsertAdapter(0).insert(it, row.toRow()) }
}
