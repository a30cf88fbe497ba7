/*
 * Maps one Any? argument to a result chosen by kind. Kinds 0 to 7 read the cities table through a
 * connection passed in; 8 to 11, 15 and 16 return adjusted copies of view-state objects; 12 and 13
 * step through a statement the caller already holds; 14 formats a map entry; any other kind
 * records that the notify dialog was shown. Each database branch prepares one statement, resolves
 * column positions by name, turns rows into CityLocation values or numbers, and closes the
 * statement in finally. Every branch but the fallback casts p1 with as, so a wrong argument type
 * fails with ClassCastException.
 */
package app.city.query

import app.feedback.FeedbackViewState
import app.home.HomeCityListState
import app.home.HomeCityViewState
import app.location2.CityLocation
import app.settings.AppSettings
import app.tracking2.AppHelpers
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement as Cursor2
import storage.sqlite.*
import androidx.sqlite.SQLiteConnection as Statement

// One function object per query or state update; kind selects which one runs.
public class CityQueryFunction(
  public val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * The result is typed Any?, so callers cast it back: CityLocation? for kinds 0, 3 and 4,
   * List<CityLocation> for 2 and 5, Int for 1, Int? for 6 and 7, Boolean for 12, Set<Int> for 13,
   * String for 14 and Unit for the fallback. The object keeps no state besides kind, so one
   * instance can be invoked any number of times.
   */
  public override operator fun invoke(p1: Any?): Any? = when (kind) {
      0 -> {
        // The connection arrives as p1 under the alias Statement, which names androidx
        // SQLiteConnection, while Cursor2 names SQLiteStatement, so the object obtained below is
        // the one that holds the rows.
        val _result: Statement = p1 as Statement
        // No parameters are bound, so the filter value 1 is fixed in the SQL and each call runs
        // the same query.
        val _stmt: Cursor2 = _result.query("SELECT * FROM cities WHERE is_location = 1")
        try {
          // Column positions are looked up by name once, before any row is read, so the reads
          // below do not depend on the column order of SELECT *; getColumnIndexOrThrow throws when
          // a column is absent, and the finally block still closes the statement.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "unique_id")
          val _cursorIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
          val _cursorIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
          val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
          val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
          val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "zip_code")
          val _cursorIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
          val _cursorIndexOfAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
          val _cursorIndexOfSubAdmin: Int = getColumnIndexOrThrow(_stmt, "sub_admin")
          val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
          val _cursorIndexOfSubLocation: Int = getColumnIndexOrThrow(_stmt, "sub_location")
          val _cursorIndexOfIsFollow: Int = getColumnIndexOrThrow(_stmt, "is_follow")
          val _cursorIndexOfIsLocation: Int = getColumnIndexOrThrow(_stmt, "is_location")
          val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
          // Only the first row is read, so when several rows have is_location = 1 the rest are
          // ignored, and with no ORDER BY the choice of first row is left to SQLite.
          val _result_1: CityLocation? = if (_stmt.next()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_cursorIndexOfId)
            val _tmpUniqueId: Long
            _tmpUniqueId = _stmt.getLong(_cursorIndexOfUniqueId)
            val _tmpLat: Double
            _tmpLat = _stmt.getDouble(_cursorIndexOfLat)
            val _tmpLon: Double
            _tmpLon = _stmt.getDouble(_cursorIndexOfLon)
            val _tmpCountry: String
            _tmpCountry = _stmt.getString(_cursorIndexOfCountry)
            val _tmpTimezone: String
            _tmpTimezone = _stmt.getString(_cursorIndexOfTimezone)
            val _tmpZipCode: String
            _tmpZipCode = _stmt.getString(_cursorIndexOfZipCode)
            val _tmpRegion: String
            _tmpRegion = _stmt.getString(_cursorIndexOfRegion)
            val _tmpAdmin: String
            _tmpAdmin = _stmt.getString(_cursorIndexOfAdmin)
            val _tmpSubAdmin: String
            _tmpSubAdmin = _stmt.getString(_cursorIndexOfSubAdmin)
            val _tmpLocation: String
            _tmpLocation = _stmt.getString(_cursorIndexOfLocation)
            val _tmpSubLocation: String
            _tmpSubLocation = _stmt.getString(_cursorIndexOfSubLocation)
            val _tmp: Int
            // Flags are stored as integers and read through getLong; any nonzero value becomes
            // true, so a stored 1 or 2 both give isFollow = true and only 0 gives false.
            _tmp = _stmt.getLong(_cursorIndexOfIsFollow).toInt()
            val _tmpIsFollow: Boolean
            _tmpIsFollow = _tmp != 0
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_cursorIndexOfIsLocation).toInt()
            val _tmpIsLocation: Boolean
            _tmpIsLocation = _tmp_1 != 0
            val _tmpSortOrder: Int
            // toInt keeps the low 32 bits of the stored value, so a sort_order outside the Int
            // range comes back wrapped, for example 2^32 + 5 becomes 5.
            _tmpSortOrder = _stmt.getLong(_cursorIndexOfSortOrder).toInt()
            // All fifteen columns read above go into one CityLocation, passed by parameter name.
            CityLocation.row(
              id = _tmpId,
              uniqueId = _tmpUniqueId,
              lat = _tmpLat,
              lon = _tmpLon,
              country = _tmpCountry,
              timezone = _tmpTimezone,
              zipCode = _tmpZipCode,
              region = _tmpRegion,
              admin = _tmpAdmin,
              subAdmin = _tmpSubAdmin,
              location = _tmpLocation,
              subLocation = _tmpSubLocation,
              isFollow = _tmpIsFollow,
              isLocation = _tmpIsLocation,
              sortOrder = _tmpSortOrder,
            )
          } else {
            // No matching row yields null rather than an exception, so callers must handle a
            // missing location city.
            null
          }
          _result_1
        } finally {
          // Closing in finally releases the statement whether the read returns a city, returns
          // null or throws on a missing column.
          _stmt.close()
        }
      }
      1 -> {
        val _result_2: Statement = p1 as Statement
        // COUNT(*) returns exactly one row even on an empty table, so the 0 fallback below covers
        // only a statement that yields no row at all.
        val _stmt_1: Cursor2 = _result_2.query("SELECT COUNT(*) FROM cities")
        try {
          val _result_3: Int = if (_stmt_1.next()) {
            val _tmp_2: Int
            // The count is the only column, read at position 0 and narrowed to Int.
            _tmp_2 = _stmt_1.getLong(0).toInt()
            _tmp_2
          } else {
            0
          }
          _result_3
        } finally {
          _stmt_1.close()
        }
      }
      2 -> {
        val _result_4: Statement = p1 as Statement
        // Located cities come first because is_location DESC puts 1 before 0, then rows follow by
        // ascending sort_order; rows (is_location 0, sort 2), (1, 9) and (0, 1) come back as (1,
        // 9), (0, 1), (0, 2).
        val _stmt_2: Cursor2 = _result_4.query("SELECT * FROM cities ORDER BY is_location DESC, sort_order ASC")
        try {
          val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_stmt_2, "id")
          val _cursorIndexOfUniqueId_1: Int = getColumnIndexOrThrow(_stmt_2, "unique_id")
          val _cursorIndexOfLat_1: Int = getColumnIndexOrThrow(_stmt_2, "lat")
          val _cursorIndexOfLon_1: Int = getColumnIndexOrThrow(_stmt_2, "lon")
          val _cursorIndexOfCountry_1: Int = getColumnIndexOrThrow(_stmt_2, "country")
          val _cursorIndexOfTimezone_1: Int = getColumnIndexOrThrow(_stmt_2, "timezone")
          val _cursorIndexOfZipCode_1: Int = getColumnIndexOrThrow(_stmt_2, "zip_code")
          val _cursorIndexOfRegion_1: Int = getColumnIndexOrThrow(_stmt_2, "region")
          val _cursorIndexOfAdmin_1: Int = getColumnIndexOrThrow(_stmt_2, "admin")
          val _cursorIndexOfSubAdmin_1: Int = getColumnIndexOrThrow(_stmt_2, "sub_admin")
          val _cursorIndexOfLocation_1: Int = getColumnIndexOrThrow(_stmt_2, "location")
          val _cursorIndexOfSubLocation_1: Int = getColumnIndexOrThrow(_stmt_2, "sub_location")
          val _cursorIndexOfIsFollow_1: Int = getColumnIndexOrThrow(_stmt_2, "is_follow")
          val _cursorIndexOfIsLocation_1: Int = getColumnIndexOrThrow(_stmt_2, "is_location")
          val _cursorIndexOfSortOrder_1: Int = getColumnIndexOrThrow(_stmt_2, "sort_order")
          // A new list is built on each call, so an empty table returns an empty list, never null.
          val _result_5: MutableList<CityLocation> = ArrayList<CityLocation>()
          // Each step builds one CityLocation and appends it, so the list keeps the order set by
          // ORDER BY.
          while (_stmt_2.next()) {
            val _item: CityLocation
            val _tmpId_1: Long
            _tmpId_1 = _stmt_2.getLong(_cursorIndexOfId_1)
            val _tmpUniqueId_1: Long
            _tmpUniqueId_1 = _stmt_2.getLong(_cursorIndexOfUniqueId_1)
            val _tmpLat_1: Double
            _tmpLat_1 = _stmt_2.getDouble(_cursorIndexOfLat_1)
            val _tmpLon_1: Double
            _tmpLon_1 = _stmt_2.getDouble(_cursorIndexOfLon_1)
            val _tmpCountry_1: String
            _tmpCountry_1 = _stmt_2.getString(_cursorIndexOfCountry_1)
            val _tmpTimezone_1: String
            _tmpTimezone_1 = _stmt_2.getString(_cursorIndexOfTimezone_1)
            val _tmpZipCode_1: String
            _tmpZipCode_1 = _stmt_2.getString(_cursorIndexOfZipCode_1)
            val _tmpRegion_1: String
            _tmpRegion_1 = _stmt_2.getString(_cursorIndexOfRegion_1)
            val _tmpAdmin_1: String
            _tmpAdmin_1 = _stmt_2.getString(_cursorIndexOfAdmin_1)
            val _tmpSubAdmin_1: String
            _tmpSubAdmin_1 = _stmt_2.getString(_cursorIndexOfSubAdmin_1)
            val _tmpLocation_1: String
            _tmpLocation_1 = _stmt_2.getString(_cursorIndexOfLocation_1)
            val _tmpSubLocation_1: String
            _tmpSubLocation_1 = _stmt_2.getString(_cursorIndexOfSubLocation_1)
            val _tmp_3: Int
            _tmp_3 = _stmt_2.getLong(_cursorIndexOfIsFollow_1).toInt()
            val _tmpIsFollow_1: Boolean
            _tmpIsFollow_1 = _tmp_3 != 0
            val _tmp_4: Int
            _tmp_4 = _stmt_2.getLong(_cursorIndexOfIsLocation_1).toInt()
            val _tmpIsLocation_1: Boolean
            _tmpIsLocation_1 = _tmp_4 != 0
            val _tmpSortOrder_1: Int
            _tmpSortOrder_1 = _stmt_2.getLong(_cursorIndexOfSortOrder_1).toInt()
            _item = CityLocation.row(
              id = _tmpId_1,
              uniqueId = _tmpUniqueId_1,
              lat = _tmpLat_1,
              lon = _tmpLon_1,
              country = _tmpCountry_1,
              timezone = _tmpTimezone_1,
              zipCode = _tmpZipCode_1,
              region = _tmpRegion_1,
              admin = _tmpAdmin_1,
              subAdmin = _tmpSubAdmin_1,
              location = _tmpLocation_1,
              subLocation = _tmpSubLocation_1,
              isFollow = _tmpIsFollow_1,
              isLocation = _tmpIsLocation_1,
              sortOrder = _tmpSortOrder_1,
            )
            _result_5.add(_item)
          }
          _result_5
        } finally {
          _stmt_2.close()
        }
      }
      3 -> {
        val _result_6: Statement = p1 as Statement
        // Same query and mapping as kind 0: the first row with is_location = 1, or null.
        val _stmt_3: Cursor2 = _result_6.query("SELECT * FROM cities WHERE is_location = 1")
        try {
          val _cursorIndexOfId_2: Int = getColumnIndexOrThrow(_stmt_3, "id")
          val _cursorIndexOfUniqueId_2: Int = getColumnIndexOrThrow(_stmt_3, "unique_id")
          val _cursorIndexOfLat_2: Int = getColumnIndexOrThrow(_stmt_3, "lat")
          val _cursorIndexOfLon_2: Int = getColumnIndexOrThrow(_stmt_3, "lon")
          val _cursorIndexOfCountry_2: Int = getColumnIndexOrThrow(_stmt_3, "country")
          val _cursorIndexOfTimezone_2: Int = getColumnIndexOrThrow(_stmt_3, "timezone")
          val _cursorIndexOfZipCode_2: Int = getColumnIndexOrThrow(_stmt_3, "zip_code")
          val _cursorIndexOfRegion_2: Int = getColumnIndexOrThrow(_stmt_3, "region")
          val _cursorIndexOfAdmin_2: Int = getColumnIndexOrThrow(_stmt_3, "admin")
          val _cursorIndexOfSubAdmin_2: Int = getColumnIndexOrThrow(_stmt_3, "sub_admin")
          val _cursorIndexOfLocation_2: Int = getColumnIndexOrThrow(_stmt_3, "location")
          val _cursorIndexOfSubLocation_2: Int = getColumnIndexOrThrow(_stmt_3, "sub_location")
          val _cursorIndexOfIsFollow_2: Int = getColumnIndexOrThrow(_stmt_3, "is_follow")
          val _cursorIndexOfIsLocation_2: Int = getColumnIndexOrThrow(_stmt_3, "is_location")
          val _cursorIndexOfSortOrder_2: Int = getColumnIndexOrThrow(_stmt_3, "sort_order")
          val _result_7: CityLocation? = if (_stmt_3.next()) {
            val _tmpId_2: Long
            _tmpId_2 = _stmt_3.getLong(_cursorIndexOfId_2)
            val _tmpUniqueId_2: Long
            _tmpUniqueId_2 = _stmt_3.getLong(_cursorIndexOfUniqueId_2)
            val _tmpLat_2: Double
            _tmpLat_2 = _stmt_3.getDouble(_cursorIndexOfLat_2)
            val _tmpLon_2: Double
            _tmpLon_2 = _stmt_3.getDouble(_cursorIndexOfLon_2)
            val _tmpCountry_2: String
            _tmpCountry_2 = _stmt_3.getString(_cursorIndexOfCountry_2)
            val _tmpTimezone_2: String
            _tmpTimezone_2 = _stmt_3.getString(_cursorIndexOfTimezone_2)
            val _tmpZipCode_2: String
            _tmpZipCode_2 = _stmt_3.getString(_cursorIndexOfZipCode_2)
            val _tmpRegion_2: String
            _tmpRegion_2 = _stmt_3.getString(_cursorIndexOfRegion_2)
            val _tmpAdmin_2: String
            _tmpAdmin_2 = _stmt_3.getString(_cursorIndexOfAdmin_2)
            val _tmpSubAdmin_2: String
            _tmpSubAdmin_2 = _stmt_3.getString(_cursorIndexOfSubAdmin_2)
            val _tmpLocation_2: String
            _tmpLocation_2 = _stmt_3.getString(_cursorIndexOfLocation_2)
            val _tmpSubLocation_2: String
            _tmpSubLocation_2 = _stmt_3.getString(_cursorIndexOfSubLocation_2)
            val _tmp_5: Int
            _tmp_5 = _stmt_3.getLong(_cursorIndexOfIsFollow_2).toInt()
            val _tmpIsFollow_2: Boolean
            _tmpIsFollow_2 = _tmp_5 != 0
            val _tmp_6: Int
            _tmp_6 = _stmt_3.getLong(_cursorIndexOfIsLocation_2).toInt()
            val _tmpIsLocation_2: Boolean
            _tmpIsLocation_2 = _tmp_6 != 0
            val _tmpSortOrder_2: Int
            _tmpSortOrder_2 = _stmt_3.getLong(_cursorIndexOfSortOrder_2).toInt()
            CityLocation.row(
              id = _tmpId_2,
              uniqueId = _tmpUniqueId_2,
              lat = _tmpLat_2,
              lon = _tmpLon_2,
              country = _tmpCountry_2,
              timezone = _tmpTimezone_2,
              zipCode = _tmpZipCode_2,
              region = _tmpRegion_2,
              admin = _tmpAdmin_2,
              subAdmin = _tmpSubAdmin_2,
              location = _tmpLocation_2,
              subLocation = _tmpSubLocation_2,
              isFollow = _tmpIsFollow_2,
              isLocation = _tmpIsLocation_2,
              sortOrder = _tmpSortOrder_2,
            )
          } else {
            null
          }
          _result_7
        } finally {
          _stmt_3.close()
        }
      }
      4 -> {
        val _result_8: Statement = p1 as Statement
        // DESC with LIMIT 1 picks the row with the largest sort_order; among tied rows SQLite
        // chooses one.
        val _stmt_4: Cursor2 = _result_8.query("SELECT * FROM cities ORDER BY sort_order DESC LIMIT 1")
        try {
          val _cursorIndexOfId_3: Int = getColumnIndexOrThrow(_stmt_4, "id")
          val _cursorIndexOfUniqueId_3: Int = getColumnIndexOrThrow(_stmt_4, "unique_id")
          val _cursorIndexOfLat_3: Int = getColumnIndexOrThrow(_stmt_4, "lat")
          val _cursorIndexOfLon_3: Int = getColumnIndexOrThrow(_stmt_4, "lon")
          val _cursorIndexOfCountry_3: Int = getColumnIndexOrThrow(_stmt_4, "country")
          val _cursorIndexOfTimezone_3: Int = getColumnIndexOrThrow(_stmt_4, "timezone")
          val _cursorIndexOfZipCode_3: Int = getColumnIndexOrThrow(_stmt_4, "zip_code")
          val _cursorIndexOfRegion_3: Int = getColumnIndexOrThrow(_stmt_4, "region")
          val _cursorIndexOfAdmin_3: Int = getColumnIndexOrThrow(_stmt_4, "admin")
          val _cursorIndexOfSubAdmin_3: Int = getColumnIndexOrThrow(_stmt_4, "sub_admin")
          val _cursorIndexOfLocation_3: Int = getColumnIndexOrThrow(_stmt_4, "location")
          val _cursorIndexOfSubLocation_3: Int = getColumnIndexOrThrow(_stmt_4, "sub_location")
          val _cursorIndexOfIsFollow_3: Int = getColumnIndexOrThrow(_stmt_4, "is_follow")
          val _cursorIndexOfIsLocation_3: Int = getColumnIndexOrThrow(_stmt_4, "is_location")
          val _cursorIndexOfSortOrder_3: Int = getColumnIndexOrThrow(_stmt_4, "sort_order")
          // An empty table gives no row here and so a null result.
          val _result_9: CityLocation? = if (_stmt_4.next()) {
            val _tmpId_3: Long
            _tmpId_3 = _stmt_4.getLong(_cursorIndexOfId_3)
            val _tmpUniqueId_3: Long
            _tmpUniqueId_3 = _stmt_4.getLong(_cursorIndexOfUniqueId_3)
            val _tmpLat_3: Double
            _tmpLat_3 = _stmt_4.getDouble(_cursorIndexOfLat_3)
            val _tmpLon_3: Double
            _tmpLon_3 = _stmt_4.getDouble(_cursorIndexOfLon_3)
            val _tmpCountry_3: String
            _tmpCountry_3 = _stmt_4.getString(_cursorIndexOfCountry_3)
            val _tmpTimezone_3: String
            _tmpTimezone_3 = _stmt_4.getString(_cursorIndexOfTimezone_3)
            val _tmpZipCode_3: String
            _tmpZipCode_3 = _stmt_4.getString(_cursorIndexOfZipCode_3)
            val _tmpRegion_3: String
            _tmpRegion_3 = _stmt_4.getString(_cursorIndexOfRegion_3)
            val _tmpAdmin_3: String
            _tmpAdmin_3 = _stmt_4.getString(_cursorIndexOfAdmin_3)
            val _tmpSubAdmin_3: String
            _tmpSubAdmin_3 = _stmt_4.getString(_cursorIndexOfSubAdmin_3)
            val _tmpLocation_3: String
            _tmpLocation_3 = _stmt_4.getString(_cursorIndexOfLocation_3)
            val _tmpSubLocation_3: String
            _tmpSubLocation_3 = _stmt_4.getString(_cursorIndexOfSubLocation_3)
            val _tmp_7: Int
            _tmp_7 = _stmt_4.getLong(_cursorIndexOfIsFollow_3).toInt()
            val _tmpIsFollow_3: Boolean
            _tmpIsFollow_3 = _tmp_7 != 0
            val _tmp_8: Int
            _tmp_8 = _stmt_4.getLong(_cursorIndexOfIsLocation_3).toInt()
            val _tmpIsLocation_3: Boolean
            _tmpIsLocation_3 = _tmp_8 != 0
            val _tmpSortOrder_3: Int
            _tmpSortOrder_3 = _stmt_4.getLong(_cursorIndexOfSortOrder_3).toInt()
            CityLocation.row(
              id = _tmpId_3,
              uniqueId = _tmpUniqueId_3,
              lat = _tmpLat_3,
              lon = _tmpLon_3,
              country = _tmpCountry_3,
              timezone = _tmpTimezone_3,
              zipCode = _tmpZipCode_3,
              region = _tmpRegion_3,
              admin = _tmpAdmin_3,
              subAdmin = _tmpSubAdmin_3,
              location = _tmpLocation_3,
              subLocation = _tmpSubLocation_3,
              isFollow = _tmpIsFollow_3,
              isLocation = _tmpIsLocation_3,
              sortOrder = _tmpSortOrder_3,
            )
          } else {
            null
          }
          _result_9
        } finally {
          _stmt_4.close()
        }
      }
      5 -> {
        val _result_10: Statement = p1 as Statement
        // Same query and mapping as kind 2, producing the same ordered list.
        val _stmt_5: Cursor2 = _result_10.query("SELECT * FROM cities ORDER BY is_location DESC, sort_order ASC")
        try {
          val _cursorIndexOfId_4: Int = getColumnIndexOrThrow(_stmt_5, "id")
          val _cursorIndexOfUniqueId_4: Int = getColumnIndexOrThrow(_stmt_5, "unique_id")
          val _cursorIndexOfLat_4: Int = getColumnIndexOrThrow(_stmt_5, "lat")
          val _cursorIndexOfLon_4: Int = getColumnIndexOrThrow(_stmt_5, "lon")
          val _cursorIndexOfCountry_4: Int = getColumnIndexOrThrow(_stmt_5, "country")
          val _cursorIndexOfTimezone_4: Int = getColumnIndexOrThrow(_stmt_5, "timezone")
          val _cursorIndexOfZipCode_4: Int = getColumnIndexOrThrow(_stmt_5, "zip_code")
          val _cursorIndexOfRegion_4: Int = getColumnIndexOrThrow(_stmt_5, "region")
          val _cursorIndexOfAdmin_4: Int = getColumnIndexOrThrow(_stmt_5, "admin")
          val _cursorIndexOfSubAdmin_4: Int = getColumnIndexOrThrow(_stmt_5, "sub_admin")
          val _cursorIndexOfLocation_4: Int = getColumnIndexOrThrow(_stmt_5, "location")
          val _cursorIndexOfSubLocation_4: Int = getColumnIndexOrThrow(_stmt_5, "sub_location")
          val _cursorIndexOfIsFollow_4: Int = getColumnIndexOrThrow(_stmt_5, "is_follow")
          val _cursorIndexOfIsLocation_4: Int = getColumnIndexOrThrow(_stmt_5, "is_location")
          val _cursorIndexOfSortOrder_4: Int = getColumnIndexOrThrow(_stmt_5, "sort_order")
          val _result_11: MutableList<CityLocation> = ArrayList<CityLocation>()
          while (_stmt_5.next()) {
            val _item_1: CityLocation
            val _tmpId_4: Long
            _tmpId_4 = _stmt_5.getLong(_cursorIndexOfId_4)
            val _tmpUniqueId_4: Long
            _tmpUniqueId_4 = _stmt_5.getLong(_cursorIndexOfUniqueId_4)
            val _tmpLat_4: Double
            _tmpLat_4 = _stmt_5.getDouble(_cursorIndexOfLat_4)
            val _tmpLon_4: Double
            _tmpLon_4 = _stmt_5.getDouble(_cursorIndexOfLon_4)
            val _tmpCountry_4: String
            _tmpCountry_4 = _stmt_5.getString(_cursorIndexOfCountry_4)
            val _tmpTimezone_4: String
            _tmpTimezone_4 = _stmt_5.getString(_cursorIndexOfTimezone_4)
            val _tmpZipCode_4: String
            _tmpZipCode_4 = _stmt_5.getString(_cursorIndexOfZipCode_4)
            val _tmpRegion_4: String
            _tmpRegion_4 = _stmt_5.getString(_cursorIndexOfRegion_4)
            val _tmpAdmin_4: String
            _tmpAdmin_4 = _stmt_5.getString(_cursorIndexOfAdmin_4)
            val _tmpSubAdmin_4: String
            _tmpSubAdmin_4 = _stmt_5.getString(_cursorIndexOfSubAdmin_4)
            val _tmpLocation_4: String
            _tmpLocation_4 = _stmt_5.getString(_cursorIndexOfLocation_4)
            val _tmpSubLocation_4: String
            _tmpSubLocation_4 = _stmt_5.getString(_cursorIndexOfSubLocation_4)
            val _tmp_9: Int
            _tmp_9 = _stmt_5.getLong(_cursorIndexOfIsFollow_4).toInt()
            val _tmpIsFollow_4: Boolean
            _tmpIsFollow_4 = _tmp_9 != 0
            val _tmp_10: Int
            _tmp_10 = _stmt_5.getLong(_cursorIndexOfIsLocation_4).toInt()
            val _tmpIsLocation_4: Boolean
            _tmpIsLocation_4 = _tmp_10 != 0
            val _tmpSortOrder_4: Int
            _tmpSortOrder_4 = _stmt_5.getLong(_cursorIndexOfSortOrder_4).toInt()
            _item_1 = CityLocation.row(
              id = _tmpId_4,
              uniqueId = _tmpUniqueId_4,
              lat = _tmpLat_4,
              lon = _tmpLon_4,
              country = _tmpCountry_4,
              timezone = _tmpTimezone_4,
              zipCode = _tmpZipCode_4,
              region = _tmpRegion_4,
              admin = _tmpAdmin_4,
              subAdmin = _tmpSubAdmin_4,
              location = _tmpLocation_4,
              subLocation = _tmpSubLocation_4,
              isFollow = _tmpIsFollow_4,
              isLocation = _tmpIsLocation_4,
              sortOrder = _tmpSortOrder_4,
            )
            _result_11.add(_item_1)
          }
          _result_11
        } finally {
          _stmt_5.close()
        }
      }
      6 -> {
        val _result_12: Statement = p1 as Statement
        // MIN over an empty table still returns one row whose value is SQL NULL, which is why the
        // isNull check below is needed.
        val _stmt_6: Cursor2 = _result_12.query("SELECT MIN(sort_order) FROM cities")
        try {
          // A number is returned only when a row exists and its value is not NULL; sort orders 3,
          // 7 and 4 give 3, and no cities gives null instead of the 0 that SQLite reports when a
          // NULL is read through getLong.
          val _result_13: Int? = if (_stmt_6.next() && !_stmt_6.isNull(0)) {
            val _tmp_11: Int
            _tmp_11 = _stmt_6.getLong(0).toInt()
            _tmp_11
          } else {
            null
          }
          _result_13
        } finally {
          _stmt_6.close()
        }
      }
      7 -> {
        val _result_14: Statement = p1 as Statement
        // Same handling as kind 6 but with MAX: sort orders 3, 7 and 4 give 7, and an empty table
        // gives null.
        val _stmt_7: Cursor2 = _result_14.query("SELECT MAX(sort_order) FROM cities")
        try {
          val _result_15: Int? = if (_stmt_7.next() && !_stmt_7.isNull(0)) {
            val _tmp_12: Int
            _tmp_12 = _stmt_7.getLong(0).toInt()
            _tmp_12
          } else {
            null
          }
          _result_15
        } finally {
          _stmt_7.close()
        }
      }
      // No field is overridden; the branch returns whatever copy() produces from p1.
      8 -> (p1 as HomeCityListState).copy()
      // Ends loading and refreshing in one step.
      9 -> (p1 as HomeCityViewState).copy(
          isLoading = false,
          isRefreshing = false,
        )
      // Marks a refresh as running; only isRefreshing changes, and isLoading keeps its current
      // value.
      10 -> (p1 as HomeCityViewState).copy(
          isRefreshing = true,
        )
      // Ends a refresh without touching isLoading, unlike kind 9, which also clears isLoading.
      11 -> (p1 as HomeCityViewState).copy(
          isRefreshing = false,
        )
      // Advances a statement the caller holds and returns whether a row was produced; the
      // statement is not closed here.
      12 -> (p1 as Cursor2).next()
      13 -> {
        // The caller owns this statement: it is read to the end but not closed, so closing it
        // stays with the caller.
        val result: Cursor2 = p1 as Cursor2
        // Collects the first column of every remaining row as Int; duplicates collapse and
        // buildSet keeps the order of first insertion, so rows 5, 3, 5 give {5, 3}.
        buildSet<Int> {
          // The loop ends at the first next() that reports no row, so an empty result gives an
          // empty set.
          while (true) {
            val it: Boolean = result.next()
            if (!it) break
            add(
              element = result.getLong(0).toInt(),
            )
          }
        }
      }
      14 -> {
        @Suppress("UNCHECKED_CAST")
        val e: Map.Entry<String, String> = p1 as Map.Entry<String, String>
        "${e.key}=${e.value}"
      }
      // Marks a send as running; kind 16 clears the flag again.
      15 -> (p1 as FeedbackViewState).copy(
          isSending = true,
        )
      // Clears the flag set by kind 15 and changes no other field.
      16 -> (p1 as FeedbackViewState).copy(
          isSending = false,
        )
      else -> {
        // Any kind outside 0 to 16, negatives included, ends up here and ignores p1; the event is
        // logged before the flag is stored.
        AppHelpers.logStatEvent("dw_notify_dialog_show", null)
        // If the logging call above throws, this assignment is skipped.
        AppSettings.isNotifyDialogShown = true
        // Unit is returned so that this branch, like the others, gives the when expression a
        // value.
        Unit
      }
  }
}
