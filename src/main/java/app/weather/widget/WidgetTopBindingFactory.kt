/*
 * Turns an inflated root view into an EmptyStateBinding, for use wherever a View-to-binding
 * function is expected.
 */
package app.weather.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.EmptyStateBinding

object WidgetTopBindingFactory : Function1<View, EmptyStateBinding> {
    override fun invoke(rootView: View): EmptyStateBinding {
        val rootView: android.view.View? = rootView
        if (rootView == null) {
            throw java.lang.NullPointerException("rootView")
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException; a null root
        // throws NullPointerException with the message "rootView".
        return EmptyStateBinding(rootView as ConstraintLayout)
    }
}
