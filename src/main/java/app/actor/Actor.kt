package app.actor

import ads.mediator.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

/** A message sent to an actor. */
typealias ActorMessage = Any?

/** Told when the actor's scope completes, with the cause if it failed. */
typealias ActorCompletion = (Throwable?) -> Unit

/** Handles one message of the actor. */
typealias MessageConsumer = suspend (ActorMessage) -> Unit

/**
 * The actor's consumer loop: takes the queued messages one by one and hands each to the consumer,
 * until no message is pending any more.
 */
class CollectLoop(private val actor: AdManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val queue = actor.listeners as Channel<ActorMessage>
        val consumer = actor.pendingKeys as MessageConsumer
        val remaining = actor.lookup as AtomicInteger
        check(remaining.get() > 0)
        do {
            scope.ensureActive()
            consumer(queue.receive())
        } while (remaining.decrementAndGet() != 0)
    }
}
