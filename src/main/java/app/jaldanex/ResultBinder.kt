package app.jaldanex

import app.ads.listener.ListenerAdapter
import app.runtime.StateMismatchException
import app.util.collect.IllegalStateError
import app.util.either.Left
import app.util.either.Result
import app.util.either.Right
import java.util.concurrent.atomic.AtomicInteger

class ResultBinder {
  val state = ListenerAdapter(25)

  /**
   * Zeroing the counter makes any later bind on a Left throw IllegalStateError instead of
   * RelativeRatings.
   */
  fun reset() {
    (state.target as AtomicInteger).getAndSet(0)
  }

  fun <T> Result<*, T>.bind(): T = when(this) {
    is Right -> this.value
    is Left -> {
      val counter = state.target as AtomicInteger
      // a non-zero counter means the builder scope is still active
      if (counter.get() != 0) {
        // Carries the error value and this binder, so the enclosing builder can tell its own raise
        // apart from another's.
        throw RelativeRatings(this.value, this@ResultBinder)
      }
      throw IllegalStateError("'raise' or 'bind' was leaked outside of its context scope.\nMake sure all calls to 'raise' and 'bind' occur within the lifecycle of nullable { }, either { } or similar builders.\n\nSee Arrow documentation on 'Typed errors' for further information.")
    }
    else -> throw StateMismatchException(0)
  }

  constructor()

  /** Binds with [traced] stack traces or without; the binder keeps no trace either way. */
  constructor(traced: Boolean)

  /** The value of a Right; a Left ends the scope of this binder with its error. */
  @JvmName("bindResult")
  fun <T> bind(result: Result<*, T>): T = result.bind()

  /** Ends the scope: a later bind on a Left throws IllegalStateError. */
  fun complete() = reset()
}
