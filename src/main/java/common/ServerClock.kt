package common

import android.content.Context
import android.os.SystemClock

/**
 * The tracking SDK's clock: the server time taken at a sync and the wall and elapsed times of that
 * moment, kept in Prefs so a later start can restore them. The app names no time server, so a sync
 * takes the device clock as the server's.
 */
object ServerClock {
    val INSTANCE get() = this

    @Volatile @JvmField var serverTime: Long = 0L
    @Volatile @JvmField var syncWallTime: Long = 0L
    @Volatile @JvmField var syncElapsedTime: Long = 0L
    /** 0 never synced, 1 offset restored, 2 clock changed since the last sync, 3 sync still valid. */
    @Volatile @JvmField var state: Int = 0
    @Volatile @JvmField var offset: Long = 0L
    @Volatile @JvmField var dailyValue: Long = 0L

    @JvmStatic
    fun sync(context: Context?) {
        Prefs.init(context)
        TaskRunner.execute {
            val wall = System.currentTimeMillis()
            val elapsed = SystemClock.elapsedRealtime()
            serverTime = wall
            syncWallTime = wall
            syncElapsedTime = elapsed
            state = 3
            Prefs.putLong("MbFoV6pM", wall)
            Prefs.putLong("QqsKWVI5", wall)
            Prefs.putLong("Pdh7gfiD", elapsed)
        }
    }
}
