/*
 * Runs a borderless, focusable, wrap-content popup in one of two modes chosen by the constructor.
 * In arrow mode, a lazily built PopupArrowBinding is kept in holder, and showWithArrow places the
 * arrow and card under a target icon. In actions mode, holder keeps the selection callback
 * instead, and the primary and secondary buttons send option 0 or 1 to PopupOptionClickListener.
 * showWithArrow casts holder to Lazy, so it works only on a window built in arrow mode.
 */
package app.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import app.flow2.DimensionConverter
import app.binding.PopupActionsBinding
import app.binding.PopupArrowBinding
import app.weather.widget.WidgetActionHandler

class ArrowPopupWindow : PopupWindow {

    @JvmField
    val context: Context

    // Holds either the lazy arrow binding or the selection callback, depending on the constructor.
    @JvmField
    val holder: Any

    constructor(context: Context) : super(context) {
        this.context = context
        this.holder = lazy(BaseWidgetView(this, 1))
        setBackgroundDrawable(null)
        // Reading the Lazy value here inflates the arrow layout during construction.
        setContentView(((holder as Lazy<*>).value as PopupArrowBinding).root)
        isOutsideTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    constructor(context: Context, onSelect: WidgetActionHandler) : super(context) {
        this.context = context
        this.holder = onSelect
        val binding = lazy(BaseWidgetView(this, 3))
        setBackgroundDrawable(null)
        setContentView((binding.value as PopupActionsBinding).root)
        isOutsideTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        (binding.value as PopupActionsBinding).btnPrimary.setOnClickListener(PopupOptionClickListener(this, 0))
        (binding.value as PopupActionsBinding).btnSecondary.setOnClickListener(PopupOptionClickListener(this, 1))
    }

    fun showWithArrow(target: AppCompatImageView, anchor: AppCompatImageView) {
        if (isShowing) return
        val location = IntArray(2)
        target.getLocationOnScreen(location)

        val binding = this.holder as Lazy<*>
        val imageView: View = (binding.value as PopupArrowBinding).ivArrow
        val lp = imageView.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = location[0]
        imageView.layoutParams = lp

        val screenWidth = measuredWidthOf((binding.value as PopupArrowBinding).cv)
        val arrowWidth = measuredWidthOf((binding.value as PopupArrowBinding).ivArrow)
        // The widths are the measured widths of cv and the arrow. When the target's screen x lies
        // past cv width minus twice the arrow width, the card shifts by the excess. With width
        // 1000, arrow 40 and x 950, the margin is 950 - 920 = 30. Otherwise it is reset to 0,
        // which removes any shift from an earlier call.
        if (location[0] > screenWidth - arrowWidth * 2) {
            val offsetView: View = (binding.value as PopupArrowBinding).cv
            val lp2 = offsetView.layoutParams as ViewGroup.MarginLayoutParams
            lp2.marginStart = location[0] - (screenWidth - arrowWidth * 2)
            offsetView.layoutParams = lp2
        } else {
            val offsetView: View = (binding.value as PopupArrowBinding).cv
            val lp2 = offsetView.layoutParams as ViewGroup.MarginLayoutParams
            lp2.marginStart = 0
            offsetView.layoutParams = lp2
        }

        val marginBottom = -10
        // The popup is shown below the anchor, with a vertical offset produced by
        // DimensionConverter from -10.
        showAsDropDown(anchor, 0, DimensionConverter.convert(1, "<this>", marginBottom, marginBottom))
    }

}
