package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The screens' loading indicator: [show] puts a LoadingDialog up after 300 ms (so quick loads
 * never flash it), [dismiss] cancels a pending show and closes the dialog.
 */
object LoadingDialogs {
    private const val TAG = "pnjSXIwtQW"
    private val pending = WeakHashMap<FragmentActivity, Job>()

    @JvmStatic
    fun show(activity: FragmentActivity) {
        pending.remove(activity)?.cancel()
        val dialog = activity.supportFragmentManager.findFragmentByTag(TAG) as? LoadingDialog ?: LoadingDialog()
        pending[activity] = activity.lifecycleScope.launch {
            delay(300L)
            activity.lifecycle.withStarted {
                if (!dialog.isDialogShowing() && !dialog.isAdded) dialog.show(activity.supportFragmentManager, TAG)
            }
        }
    }

    @JvmStatic
    fun dismiss(activity: FragmentActivity) {
        pending.remove(activity)?.cancel()
        (activity.supportFragmentManager.findFragmentByTag(TAG) as? LoadingDialog)?.dismissAllowingStateLoss()
    }
}
