package app.util2

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Gson instances are thread-safe, so one is shared by all callers.
 */
object JsonUtils2 {

    /**
     * Shared Gson instance that also serializes null fields.
     */
    val gson: Gson = GsonBuilder().serializeNulls().create()
}
