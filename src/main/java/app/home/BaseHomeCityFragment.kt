/*
 * Base for three home-city pages that share Hilt-style injection and MVI wiring; the variant
 * number picks the layout and the attach branch. A FragmentComponentManager is created lazily
 * under a lock, and a context wrapper is created once and returned from getContext. After the view
 * exists, onViewCreated runs the setup hook and then collects the view model's state and effect
 * flows while the view is started. It also sends the page's intents to dispatch for the whole view
 * lifetime. Each chain of open hooks ends in one method that a page overrides.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.weather.forecast.dailyalert.R

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import ui.BaseFragment
import app.ads5.AppLogger
import mvi.MviViewModel
import androidx.lifecycle.withResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

abstract class BaseHomeCityFragment<S : Any, I : Any, E : Any> : BaseFragment, GeneratedComponentManagerHolder {
    /**
     * Wrapper context made once by an ensureComponent method and returned by getContext; later
     * ensure calls leave it alone.
     */
    private var componentManager: ContextWrapper? = null
    /**
     * Holds the FragmentGetContextFix flag; when true, getContext still builds and returns the
     * wrapper while the base context is null.
     */
    private var injected = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var generatedComponent: FragmentComponentManager? = null
    // 0: empty city page, 1: city page, 2: city weather
    val variant: Int
    private val componentLock: Any = Any()
    /**
     * Makes the attach-time block run only on the first attach of this instance.
     */
    private var injectedFlag = false

    /**
     * The layout comes from variant before the instance exists, so layoutFor lives in the
     * companion: variant 2 gives fragment_home_city_weather.
     */
    constructor(variant: Int) : super(layoutFor(variant)) {
        this.variant = variant
    }

    /**
     * Calls generatedComponent only for its side effect of creating the manager, so the non-null
     * assertion below holds.
     */
    final override fun componentManager(): FragmentComponentManager {
        generatedComponent()
        return generatedComponent!!
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check keeps two racing threads from both creating one.
     */
    final override fun generatedComponent(): Any? {
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponent!!.generatedComponent()
    }

    /**
     * The three ensure methods share one body, and each is open so a page can override the one its
     * variant uses.
     */
    open fun ensureComponentOne() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    open fun ensureComponentTwo() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns null only when the fragment has no base context and the flag is false; otherwise it
     * makes sure the wrapper exists and returns it.
     */
    final override fun getContext(): Context? =
        if (super.getContext() == null && !injected)
            null
        else {
            when (variant) {
                0 -> ensureComponentOne()
                1 -> ensureComponentTwo()
                else -> ensureComponentThree()
            }
            componentManager
        }

    /**
     * Hilt's fragment factory, built on top of the default factory.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    open fun ensureComponentThree() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * super.onAttach runs first so that super.getContext() is set before the wrapper is built from
     * it.
     */
    final override fun onAttach(context: Context) {
        when (variant) {
            0 -> {
                super.onAttach(context)
                ensureComponentOne()
                if (!injectedFlag) {
                    injectedFlag = true
                    generatedComponent() as HomeCityEmptyFragmentInjector
                    this as EmptyCityFragment
                }
            }
            1 -> {
                super.onAttach(context)
                ensureComponentTwo()
                if (!injectedFlag) {
                    injectedFlag = true
                    generatedComponent() as HomeCityPageFragmentInjector
                    this as HomeCityPageFragment
                }
            }
            else -> {
                super.onAttach(context)
                ensureComponentThree()
                if (!injectedFlag) {
                    injectedFlag = true
                    generatedComponent() as CityWeatherFragmentInjector
                    this as CityWeatherFragment
                }
            }
        }
    }

    /**
     * The inflater is cloned into a component wrapper, so views inflated for this page get that
     * wrapper as their context.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * updateUi runs before collection starts, so the views exist when render first receives a
     * state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUi()
        val flowViewState = getViewModel().viewState
        AppLogger.logStateFlow(flowViewState, viewStateKey, "ViewState")
        val lifeOwner = viewLifecycleOwner
        lifeOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again when it is next
            // started.
            lifeOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flowViewState.collect { render(it) }
            }
        }
        val flowViewEffect = getViewModel().viewEffect
        AppLogger.logEffectFlow(flowViewEffect, viewStateKey, "ViewEffect")
        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The effect flow is not typed by E, so each item is cast on delivery; an item of
                // another type throws ClassCastException in sendEffect.
                @Suppress("UNCHECKED_CAST") flowViewEffect.collect { sendEffect(it as E) }
            }
        }
        // Unlike the two flows above, UI events are collected for the whole life of the view,
        // not only while started.
        intents().onEach { getViewModel().dispatch(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * checkState throws IllegalStateException if a wrapper already exists whose activity is not
     * the one now attaching.
     */
    final override fun onAttach(activity: Activity) {
        when (variant) {
            0 -> {
                super.onAttach(activity)
                val manager: ContextWrapper? = componentManager
                dagger.hilt.internal.Preconditions.checkState(
                    manager == null || FragmentComponentManager.findActivity(manager) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
                ensureComponentOne()
                if (!injectedFlag) {
                    injectedFlag = true
                    generatedComponent() as HomeCityEmptyFragmentInjector
                    this as EmptyCityFragment
                }
            }
            1 -> {
                super.onAttach(activity)
                val manager: ContextWrapper? = componentManager
                dagger.hilt.internal.Preconditions.checkState(
                    manager == null || FragmentComponentManager.findActivity(manager) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
                ensureComponentTwo()
                if (!injectedFlag) {
                    injectedFlag = true
                    generatedComponent() as HomeCityPageFragmentInjector
                    this as HomeCityPageFragment
                }
            }
            else -> {
                super.onAttach(activity)
                val manager: ContextWrapper? = componentManager
                dagger.hilt.internal.Preconditions.checkState(
                    manager == null || FragmentComponentManager.findActivity(manager) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
                ensureComponentThree()
                if (!injectedFlag) {
                    injectedFlag = true
                    generatedComponent() as CityWeatherFragmentInjector
                    this as CityWeatherFragment
                }
            }
        }
    }

    abstract fun getViewModel(): MviViewModel<S, I>

    // The pages name their hooks differently; each falls through to the next, and a page overrides
    // the one it uses.
    open fun updateUi() = initUi()
    open fun initUi() = initView()
    /**
     * Reached only when a page overrides none of updateUi, initUi or initView.
     */
    open fun initView(): Unit = throw IllegalStateException("${javaClass.name} sets up no views")
    open fun render(state: S) = renderState(state)
    open fun renderState(state: S): Unit = throw IllegalStateException("${javaClass.name} renders no state")
    open fun sendEffect(effect: E) = handleEffect(effect)
    abstract fun handleEffect(effect: E)
    open fun intents(): Flow<I> = effectFlow()
    /** The page's inputs, sent to its view model as intents; a page without inputs sends none. */
    open fun effectFlow(): Flow<I> = emptyFlow()

    /**
     * The runtime class's simple name, used as the key when the state and effect flows are logged.
     */
    val viewStateKey: String get() = javaClass.simpleName

    /** Runs block once the page is resumed (at once if it is). */
    fun launchWhenReady(block: () -> Unit) {
        // Uses the fragment's own lifecycleScope, not the view's, so the block can run without a
        // view.
        lifecycleScope.launch { withResumed(block) }
    }

    companion object {
        /**
         * Only 1 and 2 have layouts of their own; 0 and any other value get the empty-city layout.
         */
        private fun layoutFor(variant: Int): Int = when (variant) {
            1 -> R.layout.fragment_home_city_page
            2 -> R.layout.fragment_home_city_weather
            else -> R.layout.fragment_home_city_empty
        }
    }

}
