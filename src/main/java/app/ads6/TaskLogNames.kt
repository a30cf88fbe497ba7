package app.ads6

import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue

// OkHttp's task-runner log line (queue name, message, task name) under the names AdUtils.logAdEvent reads;
// both classes print their name.
internal val TaskQueue.tag: String get() = toString()
internal val Task.message: String get() = toString()
