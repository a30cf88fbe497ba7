package com.tradplus.ads.core

import com.tradplus.ads.base.common.LoadMode
import com.tradplus.ads.core.track.LoadLifecycleCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdPayloadManagerTest {
    private class Recorder : LoadLifecycleCallback() {
        val events = ArrayList<String>()
        override fun getPayloadResult(payload: String?, code: Int) { events += "result $payload $code" }
        override fun getPayloadEndNoPayload() { events += "none" }
        override fun getPayloadEndInvalid() { events += "invalid" }
    }

    /** A9: without a config server a payload request ends as "no config"; empty and unknown payloads end without a load. */
    @Test
    fun payloadRequestsEndWithoutConfigOrCache() {
        val manager = AdPayloadManager.getInstance("tp_unit_a9")
        assertTrue(manager === AdPayloadManager.getInstance("tp_unit_a9"))
        val rec = Recorder()
        manager.getPayload(rec)
        manager.loadPayload("", rec)
        manager.loadPayload("not-a-stored-payload", rec)
        assertEquals(listOf("result null ${AdPayloadManager.PAYLOAD_NOCONFIG}", "none", "invalid"), rec.events)
    }

    /** Load rules: only triggers 7, 8 and 9 are reloads; fill callback 1 loads by eCPM, anything else by speed. */
    @Test
    fun reloadTriggersAndLoadMode() {
        assertEquals(listOf(7, 8, 9), (1..13).filter { AdPayloadManager.isReload(it) })
        val manager = AdPayloadManager.getInstance("tp_unit_mode")
        assertEquals(listOf(LoadMode.SPEED, LoadMode.ECPM, LoadMode.SPEED), listOf(0, 1, 2).map { manager.getLoadedType(it) })
    }
}
