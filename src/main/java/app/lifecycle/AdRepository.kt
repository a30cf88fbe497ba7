package app.lifecycle

import ads.mediator.TaggedHolder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent2
import app.di.SingletonModule
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Hilt's ViewModel factory of one activity or fragment: the classes in [keys] are built in a new
 * ViewModel component of [graph] (the app graph and the retained module), the rest by [delegate].
 */
class AdRepository(keys: Map<Class<*>, Boolean>, delegate: ViewModelProvider.Factory, graph: TaggedHolder) :
    ViewModelProvider.Factory by HiltViewModelFactory(keys, delegate, ViewModelGraphBuilder(graph))

/** Builds app.di.ViewModelComponent for one ViewModel from the graph holder TaggedHolder(1, graph, module). */
class ViewModelGraphBuilder(private val graph: TaggedHolder) : ViewModelComponentBuilder {
    private var handle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = app.di.ViewModelComponent(
        graph.secondary as AppComponent2, graph.primary as SingletonModule, checkNotNull(handle) { "savedStateHandle not set" }
    ) as ViewModelComponent
}
