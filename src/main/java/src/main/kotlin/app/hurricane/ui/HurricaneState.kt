package app.hurricane.ui

import app.mvi.ViewState
import weather.hurricane.AirQualityData
import weather.hurricane.Hurricane
import weather.hurricane.Hurricane2

/**
 * Hurricane screen: the active storms, the selected one and its track; [isLoading] while a load
 * runs.
 */
data class HurricaneState(
    val isLoading: Boolean,
    val hurricanes: List<Hurricane>,
    val hurricane: Hurricane?,
    val airQualityData: AirQualityData?,
    val trackPoints: List<Hurricane2>
) : ViewState

/**
 * One-off events of the hurricane screen: ShareEffect puts the loading dialog up, SearchEffect
 * takes it down.
 */
sealed interface HurricaneEffect {
    object ShareEffect : HurricaneEffect
    object SearchEffect : HurricaneEffect
}

/** Sent before a load starts. */
val SearchContinuation: HurricaneEffect = HurricaneEffect.ShareEffect

/** Sent once a load has been applied to the state. */
val BucketKey: HurricaneEffect = HurricaneEffect.SearchEffect
