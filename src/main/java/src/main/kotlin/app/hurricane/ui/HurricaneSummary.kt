/*
 * UI summary of one hurricane. Its position is read from the track, and a missing latitude or
 * longitude reads as 0.0.
 */
package app.hurricane.ui

import weather.hurricane.Hurricane2 as HurricaneTrack

/**
 * 台风摘要 UI 模型。
 */
public class HurricaneSummary(title: String, public val category: Int, public val maxWindSpeed: Double, public val rank: Int, public val isActive: Boolean, public val track: HurricaneTrack) {
    public fun getLatitude(): Double {
        return track.lat ?: 0.0
    }

    public fun getLongitude(): Double {
        return track.lon ?: 0.0
    }
}
