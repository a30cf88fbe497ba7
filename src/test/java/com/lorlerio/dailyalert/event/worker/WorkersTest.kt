package com.lorlerio.dailyalert.event.worker

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.BackgroundHost
import com.lorlerio.dailyalert.db.AppDatabase
import app.locator.ComponentLocator
import app.di.AppComponent2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private fun run(worker: Class<out ListenableWorker>): WorkInfo.State {
        // Android names an app's process after its package; Robolectric leaves the name out, and
        // WorkManager then takes the process for a secondary one and runs nothing in it.
        BackgroundHost.app.applicationInfo.processName = BackgroundHost.app.packageName
        WorkManagerImpl.getInstance(BackgroundHost.app).schedulers.filterIsInstance<GreedyScheduler>()
            .forEach { GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null) }
        val request = OneTimeWorkRequest.Builder(worker).build()
        val wm = WorkManager.getInstance(BackgroundHost.app)
        wm.enqueue(request)
        return AppHost.waitFor { wm.getWorkInfoById(request.id).get()?.state?.takeIf { it.isFinished } }
    }

    /** N5: the periodic refresh runs the scheduled tasks and the analytics upload to the end. */
    @Test
    fun routineWorkerSucceeds() {
        AppHost.startServer()
        assertEquals(WorkInfo.State.SUCCEEDED, run(RoutineWorker::class.java))
    }

    /** N6: the daily cleanup deletes cached daily rows written more than five days before today, and keeps newer ones. */
    @Test
    fun cleanupDeletesOnlyOldRows() {
        val db = (ComponentLocator.fromContext(BackgroundHost.app) as AppComponent2).appDatabaseProvider.get() as AppDatabase
        val sql = db.openHelper.writableDatabase
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        for ((id, age) in listOf(1L to 7 * day, 2L to 3 * day)) {
            sql.execSQL(
                "INSERT INTO weather_daily (city_id, temp_unit, apparent_temp_unit, wind_speed_unit, moon_phase, moonrise, moonset, event_time, rainfall_unit, update_time, batch_id) VALUES (?, 0, 0, 0, 0, '', '', '', 0, ?, 0)",
                arrayOf<Any>(id, now - age)
            )
        }
        assertEquals(WorkInfo.State.SUCCEEDED, run(DbCleanupWorker::class.java))
        sql.query("SELECT city_id FROM weather_daily").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(2L, it.getLong(0))
        }
    }
}
