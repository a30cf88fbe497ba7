package app.threading

import ads.mediator.AdManager
import android.os.Handler
import java.util.concurrent.Executor

/** Runs commands on the main thread through the owner's main-looper Handler. [kind] tells the caller apart. */
class MainThreadExecutor(private val owner: AdManager, @JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        (owner.listeners as Handler).post(command)
    }
}
