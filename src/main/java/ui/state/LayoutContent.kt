package ui.state

import android.view.ViewGroup
import app.dialog.AppHelpers

/** Moves [body] into [container] as its only child, taking it out of any earlier parent first. */
internal fun AppHelpers.Companion.replaceLayoutContent(container: ViewGroup, body: ViewGroup) {
    (body.parent as? ViewGroup)?.removeView(body)
    container.removeAllViews()
    container.addView(body)
}
