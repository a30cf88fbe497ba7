package app.tracking2

// Names of the ad events reportAdEvent sends, per ad type (3 = banner). The shipped names are not in
// the tree; these follow the app's visible "dw_ad_*" event names.

/** Event sent when an ad of [type] starts showing. */
fun startEventName(type: Int): String = "dw_ad_start_$type"

/** Event sent when an ad of [type] is clicked. */
fun clickEventName(type: Int): String = "dw_ad_click_$type"

object AdEvents {
    /** Event sent when a scene shows an ad of [type]. */
    @JvmStatic
    fun nameOf(type: Int): String = "dw_ad_show_$type"
}
