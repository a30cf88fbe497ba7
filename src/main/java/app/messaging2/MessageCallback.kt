/*
 * Adapts either a SearchContinuation or a Handler to Handler.Callback. The constructor used sets
 * kind, and target is cast back by kind when a message arrives. For a SearchContinuation, what 1
 * delivers the JsonOptions payload and reports the message handled, and what 2 passes it to the
 * delegate's discard. For a Handler, the message is forwarded and true is returned even if the
 * handler throws.
 */
package app.messaging2

import android.os.Handler
import android.os.Message

internal class MessageCallback : Handler.Callback {
    constructor(implementation: Handler) {
        this.kind = 1
        this.target = implementation
    }

    // 0: routes messages to a SearchContinuation, 1: forwards them to a Handler
    private val kind: Int
    private val target: Any

    constructor(implementation: SearchContinuation) {
        this.kind = 0
        this.target = implementation
    }
    override fun handleMessage(message: Message): Boolean {
        return when (kind) {
            0 -> {
                val instance = target as SearchContinuation
                return when (message.what) {
                    1 -> {
                        instance.deliver(message.obj as JsonOptions)
                        true
                    }

                    2 -> {
                        instance.delegate.discard(message.obj as JsonOptions)
                        // A discarded payload reports false, as does any other what value.
                        false
                    }

                    else -> false
                }
            }

            else -> {
                return try {
                    (target as Handler).handleMessage(message)
                    true
                } catch (exception: Throwable) {
                    // The throwable is printed and swallowed, so it never reaches the looper.
                    exception.printStackTrace()
                    true
                }
            }
        }
    }
}
