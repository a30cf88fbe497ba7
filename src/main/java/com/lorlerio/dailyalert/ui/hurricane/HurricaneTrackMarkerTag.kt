package com.lorlerio.dailyalert.ui.hurricane

import weather.hurricane.Hurricane2

/**
 * Tag of one track-point marker: its level color, the wind radius drawn around it, its place in
 * the track (history points first) and the point itself.
 */
data class HurricaneTrackMarkerTag(
    val cloneId: String,
    val color: Int,
    val radius: Double,
    val index: Int,
    val isHistory: Boolean,
    val hurricane: Hurricane2
) {
    val latitude: Double get() = hurricane.lat ?: 0.0
    val longitude: Double get() = hurricane.lon ?: 0.0

    /** Radius in metres of the wind circle drawn around the playback marker. */
    val maxWindSpeed: Double get() = radius
}
