package app.airquality

import androidx.lifecycle.lifecycleScope
import app.ui.MapSetupCoroutine
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mvi.MviViewModel
import mvi.bindMvi

/**
 * The map screens on top of BaseMapActivity: views are set up as soon as the activity has its
 * context, before the map setup looks for them, and the screen is then bound to [viewModel].
 * The screens name the steps differently, so each hook falls through to the next name.
 */
abstract class MapMviActivity<S : Any, E : Any>(variant: Int) : BaseMapActivity(variant) {
    abstract val viewModel: MviViewModel<*, *>

    open fun initViews(): Unit = setupViews()
    open fun setupViews(): Unit = throw IllegalStateException("${javaClass.name} sets up no views")

    open fun onStateChanged(state: S): Unit = render(state)
    open fun render(state: S): Unit = throw IllegalStateException("${javaClass.name} renders no state")

    open fun handleEffect(effect: E): Unit = onEffect(effect)
    open fun onEffect(effect: E): Unit = throw IllegalStateException("${javaClass.name} handles no effect")

    open fun createFlow(): Flow<Any?> = intents()
    open fun intents(): Flow<Any?> = uiEvents()
    open fun uiEvents(): Flow<Any?> = effectFlow()
    open fun effectFlow(): Flow<Any?> = emptyFlow()

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
    }

    /** Wires the zoom buttons and asks the map fragment for its map again. */
    fun loadMap() {
        lifecycleScope.launch { MapSetupCoroutine(this@MapMviActivity)() }
    }

    init {
        addOnContextAvailableListener {
            initViews()
            bindMvi<S, E>(viewModel, createFlow(), ::onStateChanged, ::handleEffect)
        }
    }
}
