/*
 * Turns callback-style completion into a coroutine resume. One instance can be registered as the
 * listener for either source, and whichever callback fires resumes the shared continuation.
 */
package weather.callback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Resumes the continuation from either a Retrofit call or a Play Services task
class ContinuationCallback<T>(val continuation: CancellableContinuation<Any?>) : OnCompleteListener<T>, Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // The whole Response is passed on rather than its body, so non-2xx statuses also resume as
        // success and the caller must check them.
        continuation.resumeWith(Result.success(response))
    }

    override fun onComplete(task: Task<T>) {
        // resumeWithException returns Unit, so the elvis branch runs only when the task has no
        // exception.
        task.exception?.let { failure ->
            continuation.resumeWithException(failure)
        } ?: if (task.isCanceled) {
            continuation.cancel(null)
        } else {
            continuation.resumeWith(Result.success(task.result))
        }
    }
}
