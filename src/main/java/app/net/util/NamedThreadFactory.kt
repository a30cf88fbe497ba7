package app.net.util

import java.util.concurrent.ThreadFactory

/** Makes threads called [name]; [daemon] threads do not keep the process alive. */
class NamedThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).apply { isDaemon = daemon }
}
