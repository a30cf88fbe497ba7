/*
 * Gives a view a coroutine scope that lives only while the view stays attached. Detaching cancels
 * all of the scope's work and unregisters the listener.
 */
package app.flow2

import android.view.View
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ViewScopeAttachListener(val view: View) : View.OnAttachStateChangeListener {


    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings. Main.immediate skips
     * redispatch when the code is already on the main thread.
     */
    val job: CompletableJob = SupervisorJob()
    val scope : CoroutineScope = CoroutineScope(job + Dispatchers.Main.immediate)



    override fun onViewAttachedToWindow(v: View) = Unit


    override fun onViewDetachedFromWindow(v: View) {
        view.run {
            removeOnAttachStateChangeListener(this@ViewScopeAttachListener)
            job.cancel(null)
            // The tag is cleared only if it still points to this instance, so a newer scope stored
            // under it survives.
            if (getTag(R.id.tag_view_lifecycle_scope) === this@ViewScopeAttachListener) {
                setTag(R.id.tag_view_lifecycle_scope, null)
            }
        }
    }

    init {
        view.addOnAttachStateChangeListener(this)
    }
}
