/*
 * Builds the permission dialog's view binding from its inflated root, and is used through
 * fragmentViewBinding by that dialog. Each child is looked up by id. If any is absent, binding
 * stops with a NullPointerException naming that resource, so a layout missing one of these ids
 * fails on first binding access. The regular-time include is wrapped in its own card binding. The
 * root is cast to FrameLayout, so a different root type throws ClassCastException.
 */
package app.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.binding.DialogFullPermissionBinding
import app.binding.WeatherCardBinding
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

object FullPermissionBinder : (View) -> DialogFullPermissionBinding {
    override fun invoke(v: View): DialogFullPermissionBinding {
        val includeRegularTime =
            ViewBindings.findChildViewById<View>(v, R.id.include_regular_time)
                ?.let { WeatherCardBinding.bind(it) }
                ?: missing(
                    R.id.include_regular_time,
                    v
                )
        val nestedScrollView =
            ViewBindings.findChildViewById<View>(v, R.id.nestedScrollView) as NestedScrollView?
                ?: missing(
                    R.id.nestedScrollView,
                    v
                )
        val tvCancel =
            ViewBindings.findChildViewById<View>(v, R.id.tv_cancel) as AppCompatTextView?
                ?: missing(
                    R.id.tv_cancel,
                    v
                )
        val tvCloseTips =
            ViewBindings.findChildViewById<View>(v, R.id.tv_close_tips) as AppCompatTextView?
                ?: missing(
                    R.id.tv_close_tips,
                    v
                )
        val tvConfirm =
            ViewBindings.findChildViewById<View>(v, R.id.tv_confirm) as AppCompatTextView?
                ?: missing(
                    R.id.tv_confirm,
                    v
                )
        val tvContent =
            ViewBindings.findChildViewById<View>(v, R.id.tv_content) as AppCompatTextView?
                ?: missing(
                    R.id.tv_content,
                    v
                )
        val tvTitle =
            ViewBindings.findChildViewById<View>(v, R.id.tv_title) as AppCompatTextView?
                ?: missing(
                    R.id.tv_title,
                    v
                )
        return DialogFullPermissionBinding(v as FrameLayout, includeRegularTime, tvCancel, tvConfirm)
    }

    /**
     * Returning Nothing lets this serve as the right side of each elvis, and the resource name
     * identifies the missing view in the crash message.
     */
    private fun missing(id: Int, v: View): Nothing {
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
