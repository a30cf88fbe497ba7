package app.report

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.analytics.ConfigEntry
import app.settings.AppSettings
import app.tracking2.logStatEventPairs
import com.lorlerio.dailyalert.AppHost
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class ReportDispatcherTest {
    /** N8: queued events go to the event server in one batch (with the app's id), stay queued on 503 and are deleted once it answers 200. */
    @Test
    fun queuedEventsAreUploadedKeptOnErrorDeletedOnSuccess() {
        val status = AtomicInteger(503)
        val posts = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex -> posts.add(ex.requestBody.reader().readText()); ex.sendResponseHeaders(status.get(), -1); ex.close() }
        server.start()
        System.setProperty("events.api.base", "http://127.0.0.1:${server.address.port}/")
        AppSettings.accountToken = "token-1"
        // the device is online
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val dispatcher = ReportDispatcher.instance
        // the events that earlier tests' apps queued: the dispatcher and its store outlive each test's app
        dispatcher.store.u.database.delete(null, null)
        // the stored events as text (the app may queue others of its own meanwhile)
        fun queued() = dispatcher.store.u.getPendingEvents().joinToString { (it as ConfigEntry).key }
        logStatEventPairs("dw_test_a", "k" to "v")
        logStatEventPairs("dw_test_b", "k" to "v")
        AppHost.waitFor { queued().takeIf { "dw_test_a" in it && "dw_test_b" in it } }
        dispatcher.tryFlush(-1, true)
        val body = checkNotNull(posts.poll(30, TimeUnit.SECONDS)) { "nothing posted" }
        assertTrue(body, "dw_test_a" in body && "dw_test_b" in body && "\"app_id\":0" !in body)
        AppHost.waitFor { (!dispatcher.busy.get()).takeIf { it } }
        assertTrue(queued().let { "dw_test_a" in it && "dw_test_b" in it })
        status.set(200)
        dispatcher.tryFlush(-1, true)
        AppHost.waitFor { queued().takeIf { "dw_test_" !in it } }
        server.stop(0)
    }
}
