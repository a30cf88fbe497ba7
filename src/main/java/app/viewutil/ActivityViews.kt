package app.viewutil

import android.app.Activity
import android.view.View

/** app.views.ActivityViews for callers that hold the activity untyped (a weak reference's referent). */
object ActivityViews {
    @JvmStatic
    fun getRootView(activity: Any?): View? = app.views.ActivityViews.getRootView(activity as? Activity)
}
