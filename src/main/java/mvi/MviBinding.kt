package mvi

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Connects a screen to its view model: while the screen is at least started, each state goes to
 * [render] and each effect to [effect]; every value of [intents] is sent to the view model.
 */
@Suppress("UNCHECKED_CAST")
fun <S, E> ComponentActivity.bindMvi(
    viewModel: MviViewModel<*, *>,
    intents: Flow<Any?>,
    render: (S) -> Unit,
    effect: (E) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect { render(it as S) } }
    }
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.effect.collect { effect(it as E) } }
    }
    lifecycleScope.launch {
        intents.collect { (viewModel as MviViewModel<*, Any>).dispatch(it ?: return@collect) }
    }
}
