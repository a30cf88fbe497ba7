package app.views

import android.app.Activity
import android.view.View
import com.facebook.appevents.internal.AppEventUtility

/** The root view of an activity's window, or null. */
object ActivityViews {
    @JvmStatic
    fun rootViewOf(activity: Activity?): View? = activity?.let { AppEventUtility.getRootView(it) }

    @JvmStatic
    fun getRootView(activity: Activity?): View? = rootViewOf(activity)
}
