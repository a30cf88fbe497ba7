/*
 * Sets or clears the follow flag of the city with the given unique_id through the connection
 * passed in, storing true as 1 and false as 0.
 */
package app.city.query

import androidx.sqlite.SQLiteStatement as Cursor2
import storage.sqlite.*
import androidx.sqlite.SQLiteConnection as Statement

public class FollowUpdateFunction(
  public val isFollow: Boolean,
  public val uniqueId: Long,
) : Function1<Any?, Unit> {
  public override operator fun invoke(p1: Any?): Unit {
    val __tmpisFollow: Int = if (isFollow) 1 else 0
    val _result: Statement = p1 as Statement
    val _stmt: Cursor2 = _result.query("UPDATE cities SET is_follow = ? WHERE unique_id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(index = _argIndex, value = __tmpisFollow.toLong())
      _argIndex = 2
      _stmt.bindLong(index = _argIndex, value = uniqueId)
      _stmt.next()
    } finally {
      _stmt.close()
    }
  }
}
