package app.sync

import app.ads.AdInfo
import app.di.AppComponent2
import app.locator.ComponentLocator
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
}
