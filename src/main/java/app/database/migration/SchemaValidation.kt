package app.database.migration

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo

// Names SchemaCallback uses for Room's expected-column and validation-result types.

typealias BaseInterstitialAdapter = TableInfo.Column

/** One expected column: key position first, as SchemaCallback lists them. */
fun BaseInterstitialAdapter(
    primaryKeyPosition: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
    createdFrom: Int,
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

typealias LocationService = RoomOpenDelegate.ValidationResult

/** [kind] is always 1 in SchemaCallback; [message] tells the expected and found shapes. */
@Suppress("UNUSED_PARAMETER")
fun LocationService(kind: Int, message: String?, isValid: Boolean): RoomOpenDelegate.ValidationResult =
    RoomOpenDelegate.ValidationResult(isValid, message)
