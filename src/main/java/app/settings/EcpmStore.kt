package app.settings

import app.util2.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The eCPMs (USD per 1000 impressions) of the latest ad impressions, newest last, at most [MAX],
 * kept in the app's store. logAdImpression is the place to [record] each one.
 */
class EcpmStore {

    fun record(ecpm: Double) {
        if (ecpm <= 0.0) return
        Prefs.mmkv.encode(KEY, (read() + ecpm).takeLast(MAX).joinToString(","))
    }

    /** The average of the recent eCPMs; 0.0 when none is recorded. */
    suspend fun queryRecentEcpm(): Double = withContext(Dispatchers.IO) { read().takeIf { it.isNotEmpty() }?.average() ?: 0.0 }

    private fun read(): List<Double> = Prefs.getString(KEY, "").orEmpty().split(',').mapNotNull { it.toDoubleOrNull() }

    private companion object {
        const val KEY = "recent_ecpm_values"
        const val MAX = 10
    }
}
