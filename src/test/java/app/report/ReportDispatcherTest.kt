package app.report

import app.tracking2.logStatEventPairs
import com.lorlerio.dailyalert.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportDispatcherTest {
    /** N8: an app event is queued in the event database; with no event server the upload fails and it stays queued. */
    @Test
    fun eventIsQueuedAndKeptWhenUploadFails() {
        val dispatcher = ReportDispatcher.instance
        logStatEventPairs("dw_test_event", "k" to "v")
        AppHost.waitFor { dispatcher.store.u.countEvents().takeIf { it > 0 } }
        dispatcher.tryFlush(-1, true)
        AppHost.waitFor { (!dispatcher.busy.get()).takeIf { it } }
        assertTrue(dispatcher.store.u.countEvents() > 0)
    }
}
