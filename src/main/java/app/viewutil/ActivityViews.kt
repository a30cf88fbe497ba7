package app.viewutil

import android.app.Activity
import android.view.View
import com.facebook.appevents.internal.AppEventUtility

/** The root view of an activity's window (the Facebook SDK's lookup), or null. */
object ActivityViews {
    @JvmStatic
    fun getRootView(activity: Any?): View? = AppEventUtility.getRootView(activity as? Activity)
}
