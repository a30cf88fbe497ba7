package app.flow2

import app.popup.LazyComponentFactory
import app.radar.ActionRunner
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/* The flows here undo their registration with a merged runner whose result they ignore. */

/** Suspends until the channel closes, then runs [runner] (ActionRunner kinds 2-4: unregister). */
suspend fun ProducerScope<*>.awaitClose(runner: ActionRunner) = awaitClose { runner() }

/** Suspends until the channel closes, then runs [factory] (LazyComponentFactory kinds 6-8: clear the listener). */
suspend fun ProducerScope<*>.awaitClose(factory: LazyComponentFactory) = awaitClose { factory() }
