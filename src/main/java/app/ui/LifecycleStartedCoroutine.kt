/*
 * Passes owner's lifecycle, o_2.STARTED and a StartedBlock built from owner to Y_2.j, then
 * suspends for that call.
 */
package app.ui

import androidx.lifecycle.Y_2
import androidx.lifecycle.o_2

class LifecycleStartedCoroutine(
    private val owner: SearchContinuation
) {

    suspend operator fun invoke() {
        val lifecycle = owner.lifecycle
        Y_2.j(
            lifecycle,
            o_2.STARTED,
            StartedBlock(owner)
        )
    }
}
