package ads

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Resumes [cont] with the first result it is given; [resumed] guards against a second resume,
 * which would throw. [kind] tells the waiting call apart (1 = interstitial wait).
 */
class ContinuationResumer(
    private val resumed: AtomicBoolean,
    private val cont: CancellableContinuation<Boolean>,
    @JvmField val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (resumed.compareAndSet(false, true) && cont.isActive) cont.resume(result)
    }
}
