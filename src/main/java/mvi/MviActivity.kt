package mvi

import android.os.Bundle
import app.ui.activity.GeneratedActivityBase
import kotlinx.coroutines.flow.Flow

/**
 * Screen bound to one view model: after [init] the states go to [render], the effects to
 * [handleEffect], and [buildFlows] is sent to the view model as intents.
 */
abstract class MviActivity<S : Any, E : Any>(variant: Int) : GeneratedActivityBase(variant) {
    abstract val viewModel: MviViewModel<*, *>
    abstract fun init()
    abstract fun render(state: S)
    abstract fun handleEffect(effect: E)
    abstract fun buildFlows(): Flow<Any?>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        init()
        bindMvi<S, E>(viewModel, buildFlows(), ::render, ::handleEffect)
    }
}

/**
 * The same for the screens built on GeneratedActivityBase with a view-model getter; they name the
 * steps differently, so each hook falls through to the next name.
 */
abstract class GeneratedMviActivity<A, S : Any, E : Any>(variant: Int) : GeneratedActivityBase(variant) {
    open fun getViewModel(): MviViewModel<*, *> = createViewModel()
    open fun createViewModel(): MviViewModel<*, *> = throw IllegalStateException("${javaClass.name} has no view model")

    open fun setupViews(): Unit = initViews()
    open fun initViews(): Unit = throw IllegalStateException("${javaClass.name} sets up no views")

    open fun renderState(state: S): Unit = render(state)
    open fun render(state: S): Unit = throw IllegalStateException("${javaClass.name} renders no state")

    abstract fun handleEffect(effect: E)

    open fun collectFlows(): Flow<Any?> = createEventFlow()
    open fun createEventFlow(): Flow<Any?> = kotlinx.coroutines.flow.emptyFlow()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupViews()
        bindMvi<S, E>(getViewModel(), collectFlows(), ::renderState, ::handleEffect)
    }
}
