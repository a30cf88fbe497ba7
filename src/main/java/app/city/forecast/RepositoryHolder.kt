package app.city.forecast

import app.util.CompatHelper
import com.lorlerio.dailyalert.db.AppDatabase

/** The hurricane track store: its dispatchers and the database ([db]). */
class RepositoryHolder(val dispatchers: CompatHelper, val db: AppDatabase) {
    /** The stored hurricane list (empty when none). */
    fun getHurricanes(): List<*> = LoadListAction(2, null).invokeSuspend(Unit) as List<*>

    /** Stores [hurricanes] as the hurricane list. */
    fun saveHurricanes(hurricanes: List<*>) { SaveCachedListAction(hurricanes, null).invokeSuspend(Unit) }
}
