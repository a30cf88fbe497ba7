package app.weather.ui

import androidx.annotation.DrawableRes

/** One detail row of an hour (icon, label, value), as the hourly details list shows it. */
data class HourlyDetailsData(@DrawableRes val iconRes: Int, val name: String, val value: String)
