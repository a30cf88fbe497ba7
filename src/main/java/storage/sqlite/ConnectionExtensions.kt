package storage.sqlite

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// The queries in the tree read Room's connection and statement under the names of Statement and
// Cursor2 (prepare is query, step is moveToNext, text is string, bindDouble takes the value first).

/** Prepares [sql] on this connection; the caller closes the returned statement. */
fun SQLiteConnection.query(sql: String): SQLiteStatement = prepare(sql)

/** Steps to the next result row; false once there are no more rows. */
fun SQLiteStatement.moveToNext(): Boolean = step()

fun SQLiteStatement.getString(index: Int): String = getText(index)

fun SQLiteStatement.bindString(index: Int, value: String) = bindText(index, value)

/** Value first, then the 1-based index. */
fun SQLiteStatement.bindDouble(value: Double, index: Int) = bindDouble(index, value)

fun SQLiteStatement.next(): Boolean = step()

fun SQLiteStatement.bindLong(index: Int, value: Int) = bindLong(index, value.toLong())
