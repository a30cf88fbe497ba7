package ads.tracking

import app.settings.AppSettings
import app.util2.DateUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentEcpmReporterTest {
    /** A12: a paid impression is kept among the recent eCPMs; the daily report then runs once per day. */
    @Test
    fun paidImpressionIsReportedOncePerDay() {
        runBlocking { RecentEcpmReporter.reportRecentEcpm() }
        assertEquals(0L, AppSettings.operateFacebookActive) // nothing recorded: no report, no stamp
        app.settings.EcpmStore().record(0.35) // what a paid impression stores (AdImpressionLogger)
        runBlocking { RecentEcpmReporter.reportRecentEcpm() }
        val stamp = AppSettings.operateFacebookActive
        assertTrue(DateUtils.isSameDay(stamp, System.currentTimeMillis()))
        AppSettings.operateFacebookActive = stamp - 1
        runBlocking { RecentEcpmReporter.reportRecentEcpm() }
        assertEquals(stamp - 1, AppSettings.operateFacebookActive)
    }
}
