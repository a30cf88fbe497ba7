package app.alert2

import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

/**
 * The flag is a shared Ref, so every holder sees the single resume.
 */
class ResumeOnceCallback(
    private val resumed: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Pair<Boolean, Boolean>>
): Function2<Boolean, Boolean, Unit> {
    override fun invoke(p1: Boolean, p2: Boolean) {
        // only the first call resumes the continuation
        if (!resumed.element) {
            resumed.element = true
            continuation.resumeWith(Result.success(Pair(p1,p2)))
        }
    }
}
