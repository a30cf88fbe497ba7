package base

import android.os.Bundle
import app.ui.activity.GeneratedActivityBase
import kotlinx.coroutines.flow.Flow
import mvi.MviViewModel
import mvi.bindMvi

/**
 * Screen bound to one view model: after [setupViews] the states of type [S] go to [render], the
 * effects of type [E] to [handleEffect], and the intents of [effectFlow] to the view model.
 */
abstract class BaseApiActivity<S : Any, I : Any, E : Any>(variant: Int) : GeneratedActivityBase(variant) {
    abstract val viewModel: MviViewModel<*, *>
    abstract fun setupViews()
    abstract fun render(state: S)
    abstract fun handleEffect(effect: E)
    abstract fun effectFlow(): Flow<I>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupViews()
        bindMvi<S, E>(viewModel, effectFlow(), ::render, ::handleEffect)
    }
}
