/*
 * Reads at most one weather_alarm row matching a city id, language and unique key, and turns it
 * into WeatherAlerts, or returns null when no row matches. The class is itself a function over an
 * SQLiteConnection, so a caller hands it to whatever runs blocks on a connection. It prepares,
 * binds, reads and closes its own statement within that one call. The alarms column holds JSON
 * that Gson parses into a list of WeatherAlarm.
 */
package app.city.query

import androidx.sqlite.SQLiteConnection
import app.util2.JsonUtils2
import app.json.types.EventListTypeToken
import androidx.room.util.getColumnIndexOrThrow
import weather.WeatherAlerts

class WeatherAlarmQuery(
    private val cityId: Long,
    private val language: String,
    private val uniqueKey: String
) : (SQLiteConnection) -> WeatherAlerts? {

    override fun invoke(connection: SQLiteConnection): WeatherAlerts? {
        // 1. 准备 SQL 查询
        val statement = connection.prepare(
            """
        SELECT * FROM weather_alarm 
        WHERE city_id = ? AND language = ? AND unique_key = ?
        LIMIT 1
    """
        )

        // The finally block closes the statement on every path, including when a bind or a column
        // lookup throws.
        return try {
            // 2. 参数绑定 (SQLite 索引从 1 开始)
            statement.bindLong(1, cityId)
            statement.bindText(2, language)
            statement.bindText(3, uniqueKey)

            // 3. 获取列索引
            val cityIdIdx = getColumnIndexOrThrow(statement, "city_id")
            // Each lookup finds a column by name and throws if it is absent, so the column order
            // of SELECT * does not matter.
            val alarmsIdx = getColumnIndexOrThrow(statement, "alarms")
            val isReadIdx = getColumnIndexOrThrow(statement, "is_read")
            val isNotifyIdx = getColumnIndexOrThrow(statement, "is_notify")
            val languageIdx = getColumnIndexOrThrow(statement, "language")
            val updateTimeIdx = getColumnIndexOrThrow(statement, "update_time")
            val uniqueKeyIdx = getColumnIndexOrThrow(statement, "unique_key")

            // 4. 执行查询并解析
            if (statement.step()) {
                val cityIdValue = statement.getLong(cityIdIdx)
                // 核心逻辑：将 String 从数据库读出后反序列化为 List<WeatherAlarm>
                val alarmsJson = statement.getText(alarmsIdx)
                // A parse failure is printed and, like a null result from Gson, becomes an empty
                // list, so the row is still returned.
                val alarmsList = try {
                    // fromJson needs a Type that keeps the list's element type, which a plain
                    // class literal would lose to erasure.
                    val type = EventListTypeToken().type
                    JsonUtils2.gson.fromJson<List<WeatherAlarm>>(alarmsJson, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: emptyList()

                // is_read is stored as an integer and any non-zero value counts as read, while
                // is_notify stays a plain Int.
                WeatherAlerts(
                    cityId = cityIdValue,
                    alarms = alarmsList,
                    isRead = statement.getLong(isReadIdx).toInt() != 0,
                    isNotify = statement.getLong(isNotifyIdx).toInt(),
                    language = statement.getText(languageIdx),
                    updateTime = statement.getLong(updateTimeIdx),
                    uniqueKey = statement.getText(uniqueKeyIdx)
                )

            } else {
                null
            }
        } finally {
            // 5. 关闭 Statement
            statement.close()
        }
    }
}
