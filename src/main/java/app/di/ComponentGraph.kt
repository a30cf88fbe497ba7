package app.di

import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** The singleton graph of the app; see [AppComponent2]. */
interface ComponentGraph

object ScopedProviders {
    /** Provider of branch [id] of [ProviderFactory]; the branch runs once, on the first get. */
    @JvmStatic
    fun of(component: AppComponent2, id: Int): Provider<Any?> = DoubleCheck.provider(ProviderFactory(component, id))
}

/** A provider bound after creation ([a] is set once), for dependency cycles. */
class DelegateProvider : Provider<Any?> {
    var a: Provider<Any?>? = null
    override fun get(): Any? = a!!.get()
}
