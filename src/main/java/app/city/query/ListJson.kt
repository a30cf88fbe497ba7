package app.city.query

import app.util2.JsonUtils2

/** The JSON text of a list column (the air forecast lists); a Gson failure is printed and gives "". */
object ListJson {
    fun serialize(list: List<*>): String = try {
        JsonUtils2.gson.toJson(list)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
