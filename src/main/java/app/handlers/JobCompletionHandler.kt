package app.handlers

import ads.mediator.AdManager
import app.actor.ActorCompletion
import app.actor.ActorMessage
import kotlinx.coroutines.channels.Channel

/**
 * Runs when the actor's scope completes: tells [onComplete], closes the actor's queue with the
 * cause and drops the messages still queued. [kind] tells the caller apart.
 */
class JobCompletionHandler(@JvmField val kind: Int, private val onComplete: ActorCompletion, private val actor: AdManager) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        onComplete(cause)
        val queue = actor.listeners as Channel<ActorMessage>
        queue.close(cause)
        while (queue.tryReceive().isSuccess) {
            // undelivered messages are dropped
        }
    }
}
