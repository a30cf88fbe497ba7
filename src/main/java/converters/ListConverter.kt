package converters

import app.util2.JsonUtils2

/** Reads back a list column that the insert adapters stored as Gson JSON ("" or bad JSON: empty). */
object ListConverter {
    fun toList(json: String?): List<*> =
        runCatching { JsonUtils2.gson.fromJson(json, List::class.java) }.getOrNull() ?: emptyList<Any?>()
}
