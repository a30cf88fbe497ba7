package app.city.forecast

import androidx.room.util.performBlocking
import com.lorlerio.dailyalert.db.AppDatabase
import hurricane.AirQualityResponse
import kotlinx.coroutines.CoroutineScope
import speech.tts.ActionTask
import weather.hurricane.AirQualityData

/** Reads the stored track (hurricane_info row) of storm [id], or null; a withContext block. */
class LocalDeleteCoroutine(private val db: AppDatabase, private val id: String) : suspend (CoroutineScope) -> AirQualityResponse? {
    override suspend fun invoke(scope: CoroutineScope): AirQualityResponse? =
        performBlocking(db, true, false) { ActionTask(id, 5)(it) as AirQualityResponse? }
}

/** Stores the fetched track [record] of storm [id] and answers the stored row; a withContext block. */
class SaveRecordCoroutine(private val db: AppDatabase, private val id: String, private val record: AirQualityData) : suspend (CoroutineScope) -> AirQualityResponse {
    override suspend fun invoke(scope: CoroutineScope): AirQualityResponse =
        AirQualityResponse(id, record.timestamp, record.history, record.forecast).also { LocalStore(db).insert(it) }
}

/** LoadListAction as a withContext block: the stored hurricane list, empty when none. */
fun LoadListAction(arity: Int): suspend (CoroutineScope) -> List<*> = { LoadListAction(arity, null).invokeSuspend(Unit) as List<*> }
