package app.ui

import androidx.activity.contextaware.OnContextAvailableListener

/**
 * Base of the injected screens (GeneratedActivityBase, BaseMapActivity). Their injector runs as a
 * context-available listener, so injection happens in onCreate before super.onCreate returns.
 */
abstract class BaseActivity2 : BaseActivity() {
    fun registerInjector(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)

    fun addContextListener(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)
}
