package app.enums

import app.report.ReportDispatcher
import com.google.gson.JsonObject

object ConnectionPool {
    /** Queues the ad event [json] (its name under "iq2p") for the event upload. */
    @JvmStatic
    fun send(json: JsonObject) {
        val name = json.get("iq2p")?.takeIf { it.isJsonPrimitive }?.asString ?: "ad_event"
        ReportDispatcher.instance.reportEvent(name, json, System.currentTimeMillis(), false)
    }
}
