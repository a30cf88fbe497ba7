package app.lifecycle

import kotlinx.coroutines.CoroutineScope

/** Owner of a coroutine scope; work launched in [scope] ends with it (ActionRunner kind 9). */
interface ScopeHolder {
    val scope: CoroutineScope
}
