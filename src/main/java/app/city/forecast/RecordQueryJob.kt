package app.city.forecast

import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * A record query of [city] as RecordRepository.queryRecords hands it out: the record kinds [sex],
 * from [startDate] to [endDate] (null = open), at most [limit] rows (null = all).
 */
data class RecordQueryJob(
    val database: AppDatabase,
    val city: City,
    val sex: List<String>,
    val startDate: String?,
    val endDate: String?,
    val limit: Long?,
)
