package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The process-wide scope (GlobalScope): work launched here lives as long as the app. */
class AppScope private constructor() : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = GlobalScope.coroutineContext

    fun launch(block: suspend CoroutineScope.() -> Unit) = (this as CoroutineScope).launch(block = block)

    companion object {
        @JvmField
        val INSTANCE = AppScope()

        @JvmField
        val instance = INSTANCE
    }
}
