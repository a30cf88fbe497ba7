package app.city.forecast

import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordRepository(
    private val db: AppDatabase,
) {

    suspend fun queryRecords(
        city: City,
        sex: List<String>,
        startDate: String? = null,
        endDate: String? = null,
        limit: Long? = null
    ) = withContext(Dispatchers.IO) {

        // Runs on the IO dispatcher. Null dates and a null limit are passed through unchanged.
        return@withContext RecordQueryJob(
            database = db,
            city = city,
            sex = sex,
            startDate = startDate,
            endDate = endDate,
            limit = limit
        )

    }

}
