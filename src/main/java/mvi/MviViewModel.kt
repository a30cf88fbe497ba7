package mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Core of the screen view models: one state flow seeded by the first state, one effect channel
 * (each effect goes to one collector) and intents in. The screens name the steps differently, so
 * the first-state and intent hooks fall through from one name to the next; a view model overrides
 * one of each.
 */
abstract class MviViewModel<S : Any, I : Any> : ViewModel() {
    val stateFlow: MutableStateFlow<S> by lazy { MutableStateFlow(initialState()) }
    val viewStore: MviViewModel<S, I> get() = this
    val state: StateFlow<S> get() = stateFlow
    val viewState: StateFlow<S> get() = stateFlow
    val uiState: StateFlow<S> get() = stateFlow
    private val effects = Channel<Any>(Channel.BUFFERED)
    val effect: Flow<Any> = effects.receiveAsFlow()
    val viewEffect: Flow<Any> get() = effect

    open fun initialState(): S = createState()
    open fun createState(): S = createInitialState()
    open fun createInitialState(): S = throw IllegalStateException("${javaClass.name} has no first state")

    open fun handleIntent(intent: I): Unit = onIntent(intent)
    open fun onIntent(intent: I): Unit = throw IllegalStateException("${javaClass.name} handles no intent")

    fun dispatch(intent: I) = handleIntent(intent)
    fun setIntent(intent: I) = handleIntent(intent)

    /** For screens that hold the view model without its types; the intent must be an I. */
    @Suppress("UNCHECKED_CAST")
    fun accept(intent: Any) = handleIntent(intent as I)

    /** Replaces the state with what the reducer makes of the current one. */
    @Suppress("UNCHECKED_CAST")
    fun updateState(reducer: (Nothing) -> Any?) = stateFlow.update { (reducer as (S) -> S)(it) }
    fun setState(reducer: (Nothing) -> Any?) = updateState(reducer)
    fun sendAction(reducer: (Nothing) -> Any?) = updateState(reducer)
    fun postAction(reducer: (Nothing) -> Any?) = updateState(reducer)
    fun reduce(reducer: (S) -> S) = stateFlow.update(reducer)

    fun sendEffect(effect: Any) {
        viewModelScope.launch { effects.send(effect) }
    }
    fun sendEvent(effect: Any) = sendEffect(effect)

    fun execute(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)
}

typealias BaseViewModel<S, I> = MviViewModel<S, I>
