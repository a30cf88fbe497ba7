/*
 * Watches a lifecycle and, when it is destroyed, either clears a cached view binding or posts a
 * SwitchRunnable to the main thread, then stops observing.
 */
package ui.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.mediator.ProxyCallback
import app.controller.SwitchRunnable
import kotlin.holder.PropertyDelegate

class LifecycleCallback(val target: Any, val source: PropertyDelegate, val kind: Int) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            // Drops the cached binding, then stops observing
            0 -> {
                // The lock is taken on target while the write goes to source; getValue passes the
                // same delegate as both, so this lock matches its synchronized(this).
                synchronized(target as ViewBindingDelegate<*>){
                    (source as ViewBindingDelegate<*>).cachedValue = null
                };
                owner.lifecycle.removeObserver(this);
            }

            else -> {
                // Any other kind casts source to ProxyCallback and target to Fragment, so a
                // mismatched pair throws ClassCastException.
                Handler(Looper.getMainLooper()).post(
                    SwitchRunnable(source as ProxyCallback, 10)
                );
                (target as Fragment).viewLifecycleOwner.lifecycle.removeObserver(this);
            }
        }
    }
}
