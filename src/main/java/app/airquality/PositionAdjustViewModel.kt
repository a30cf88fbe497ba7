/*
 * Drives the position-adjust screen. Startup work runs from init through initPositionAdjust.
 * handleIntent routes each intent from the screen to one of three things: a state reducer, a
 * background load of nearby cities, or a one-off effect such as moving the map.
 */
package app.airquality

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.ViewIntent
import app.base.ViewState
import app.sync.CityRepository
import app.airquality.SelectItem
import app.util2.MapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PositionAdjustViewModel(internal val cityRepo: CityRepository) : mvi.MviViewModel<PositionAdjustVS, ViewIntent>() {
    init {
        viewModelScope.launch {
            initPositionAdjust(this@PositionAdjustViewModel)
        }
    }

    override fun initialState(): PositionAdjustVS {
        return PositionAdjustVS(true, null, null, emptyList())
    }

    override fun handleIntent(intent: ViewIntent) {
        if (intent is CityPage) {
            val latLng = intent.latLng
            // Map moves are ignored until the origin is known, because loadNearbyCities needs it
            // for each row's distance.
            val origin = (state.value as PositionAdjustVS).originLatLng ?: return
            viewModelScope.launch(Dispatchers.IO) {
                loadNearbyCities(this@PositionAdjustViewModel, latLng, origin)
            }
        } else if (intent is CityPageUiState) {
            val item = intent.item
            // SelectItem is applied before the move effect, so an item without a cacheKey is still
            // selected but the map does not move.
            setState(SelectItem(item, 1))
            val latLng = item.city.cacheKey() ?: return
            sendEffect(position.PositionAdjustMoveEffect(MapUtils.toLatLng(latLng)))
        } else if (intent is AdComponent) {
            // Confirming passes the origin, not the adjusted point, to nearestCityEffect as the
            // coordinate to store.
            val origin = (state.value as PositionAdjustVS).originLatLng ?: return
            viewModelScope.launch {
                nearestCityEffect(origin)
            }
        } else if (intent === position.PositionAdjustIntent.OnLocateClick) {
            // The locate button moves the map back to the located position.
            (state.value as PositionAdjustVS).originLatLng?.let { sendEffect(position.PositionAdjustMoveEffect(it)) }
        } else {
            // Any other intent throws, so each new intent type needs its own branch here.
            throw NoWhenBranchMatchedException()
        }
    }
}
