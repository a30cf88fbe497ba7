package app.sync

import app.ads.AdInfo
import app.di.AppComponent2
import app.locator.ComponentLocator
import app.remote.RemoteRepository
import app.util2.DateUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stats.AdLoad

@RunWith(RobolectricTestRunner::class)
class RefreshCoroutineTest {
    /** A12: a paid impression is kept in ad_load with its type, network and source, and its revenue per impression. */
    @Test
    fun paidImpressionIsStored() = runBlocking {
        val syncer = (ComponentLocator.fromContext(RuntimeEnvironment.getApplication()) as AppComponent2).syncer
        RefreshCoroutine(syncer, AdInfo(2.5, 1, 4, 3, "unit")).run()
        val row = syncer.accountStore.database.adLoadDao.getTodayAdsSinceHour(Long.MAX_VALUE, 0L).single()
        assertEquals(AdLoad(1, 4, 3, 0.0025, row.instant, row.today), row)
    }

    /** A12: the usage report holds the loads of the days before today (today's stay out); the server then rates their revenue per load. */
    @Test
    fun usageReportSendsEarlierDays() = runBlocking {
        com.lorlerio.dailyalert.AppHost.startServer()
        val component = ComponentLocator.fromContext(RuntimeEnvironment.getApplication()) as AppComponent2
        val dao = component.syncer.accountStore.database.adLoadDao
        val today = DateUtils.startOfDay(System.currentTimeMillis())
        for ((type, revenue, day) in listOf(Triple(1, 0.002, 1), Triple(1, 0.004, 2), Triple(2, 0.003, 5), Triple(2, 0.5, 0))) {
            dao.insert(AdLoad(type, 4, 3, revenue, today - day * 86_400_000L + 1000, today - day * 86_400_000L))
        }
        val usage = component.syncer.accountStore.loadUsage()
        assertEquals(3, usage.count)
        assertEquals(0.003, usage.amount, 1e-9)
        val remote = component.providerCache.get() as RemoteRepository
        remote.reportUsage(usage)
        assertEquals(0.003, remote.fetchRate()!!, 1e-9)
    }
}
