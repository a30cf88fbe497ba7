package mviui

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.activity.GeneratedActivityBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mvi.MviViewModel

/**
 * Screen of one view model: after setupViews, states are rendered and effects handled while the
 * screen is at least started, and the screen's input flow is sent to the view model as intents.
 */
abstract class BaseMviActivity<S : Any, E : Any>(variant: Int) : GeneratedActivityBase(variant) {
    abstract fun createPresenter(): MviViewModel<*, *>
    abstract fun setupViews()
    abstract fun renderState(state: S)
    abstract fun handleEffect(effect: E)
    abstract fun buildSearchFlow(): Flow<Any>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        val presenter = createPresenter()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { presenter.state.collect { renderState(it as S) } }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { presenter.effect.collect { handleEffect(it as E) } }
        }
        lifecycleScope.launch { buildSearchFlow().collect { presenter.accept(it) } }
    }
}
