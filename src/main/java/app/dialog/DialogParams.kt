package app.dialog

import android.graphics.drawable.Drawable

/**
 * What a [PermissionDialogFragment] shows and does. The callbacks get the fragment; buttons without
 * one get no listener. [activityResultHandler] is refreshed when the dialog gets an activity result.
 */
class DialogParams {
    var title: CharSequence? = null
    var content: CharSequence? = null
    var manualText: CharSequence? = null
    var enableText: CharSequence? = null
    var topImage: Drawable? = null
    var topBackground: Drawable? = null
    var onManual: ((Any?) -> Any?)? = null
    var onEnable: ((Any?) -> Any?)? = null
    var onShown: ((Any?) -> Any?)? = null
    var onClose: ((Any?) -> Any?)? = null
    var activityResultHandler: ActivityResultHandler? = null

    // The names the permission tasks fill the same slots under.
    var message by ::content
    var positiveText by ::enableText
    var negativeText by ::manualText
    var icon by ::topImage

    /** Something whose [client] is refreshed after the permission screen returns. */
    interface ActivityResultHandler {
        val client: Refreshable
    }

    fun interface Refreshable {
        fun refresh()
    }
}
