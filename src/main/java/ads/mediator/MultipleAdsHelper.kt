package ads.mediator

import android.app.Activity
import android.view.View

/** Lookups of ad slots placed in a screen's layout. */
object MultipleAdsHelper {
    /** The view with [id] in [activity]'s layout, or null when the layout has none. */
    @JvmStatic
    fun findViewById(activity: Activity, id: Int): View? = activity.findViewById(id)
}
