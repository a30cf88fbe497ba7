package app.net.connection

import app.net.concurrent.TaskRunner
import java.util.concurrent.TimeUnit

/** The connection pool of the HTTP client: idle connections are kept in [keepAliveUnit]s and cleaned up on [taskRunner]. */
class ConnectionPoolDelegate(@JvmField val taskRunner: TaskRunner, @JvmField val keepAliveUnit: TimeUnit)
