package refs

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak reference registered with [queue]; the cleaner loop (TaskRunnable) takes it off the queue once [referent] is collected. */
open class QueuedReference(referent: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(referent, queue)
