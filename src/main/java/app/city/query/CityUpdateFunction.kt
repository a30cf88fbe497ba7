/*
 * Writes an Int into one column of the rows keyed by id through the connection passed in: kind 0
 * sets sort_order in cities where unique_id = id, and any other kind sets is_notify in
 * weather_alarm where city_id = id and language is default. Both bind value first, then id.
 */
package app.city.query

import androidx.sqlite.SQLiteStatement as Cursor2
import storage.sqlite.*
import androidx.sqlite.SQLiteConnection as Statement

public class CityUpdateFunction(
  public val value: Int,
  public val id: Long,
  public val kind: Int,
) : Function1<Any?, Any?> {
  public override operator fun invoke(p1: Any?): Any? = when (kind) {
      0 -> {
        val _result: Statement = p1 as Statement
        val _stmt: Cursor2 = _result.query("UPDATE cities SET sort_order = ? WHERE unique_id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(index = _argIndex, value = value.toLong())
          _argIndex = 2
          _stmt.bindLong(index = _argIndex, value = id)
          // One step runs the UPDATE; its result is ignored, so an id that matches no row is not
          // reported.
          _stmt.next()
        } finally {
          _stmt.close()
        }
        Unit
      }
      else -> {
        val _result_1: Statement = p1 as Statement
        val _stmt_1: Cursor2 = _result_1.query("\n        UPDATE weather_alarm SET is_notify = ? \n        WHERE city_id = ? \n        AND language = \"default\"\n    ")
        try {
          var _argIndex_1: Int = 1
          _stmt_1.bindLong(index = _argIndex_1, value = value.toLong())
          _argIndex_1 = 2
          _stmt_1.bindLong(index = _argIndex_1, value = id)
          _stmt_1.next()
        } finally {
          _stmt_1.close()
        }
        Unit
      }
  }
}
