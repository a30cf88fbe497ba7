package app.dialog

import app.flow2.DimensionConverter
import app.flow2.convertDimension
import update.VersionInfo2

/** Argument key of the VersionInfo2 an [UpgradeDialog] shows (MenuActivity puts it, PlatformCompat reads it). */
const val UPGRADE_VERSION0 = "x83Xuwhp9YDJSdR"

fun VersionInfo2.getUpdateUrl(): String? = getUrl()

/** [value] in the TypedValue [unit] (1 = dp) in pixels. */
fun DimensionConverter.applyDimension(unit: Int, value: Number): Number = unit.convertDimension(value)
