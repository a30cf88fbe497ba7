/*
 * Supplies lazily built objects, choosing what to build from an integer code; LanguagePopupWindow
 * passes it to lazy for its list binding. Kind 0 inflates the language list layout into a
 * RecyclerFrameBinding. Kinds 1 to 3 fetch dependencies through ComponentLocator, and the
 * remaining kinds build fill Paints with one of two translucent whites. Each call builds a fresh
 * object, so the result is shared only when wrapped in lazy.
 */
package app.popup

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorLookup
import app.di.AppComponent2
import app.binding.RecyclerFrameBinding
import app.sorting.TaskScheduler
import app.locator.ComponentLocator
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class LazyViewFactory(
    @JvmField val context: Context,
    @JvmField val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val context = this.context
        return when (kind) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.pop_select_language, null, false)
                // If the layout has no rv_list child, the lookup fails with a NullPointerException
                // that names the missing resource.
                val rvList = ViewBindings.findChildViewById<android.view.View>(view, R.id.rv_list) as RecyclerView?
                if (rvList == null) {
                    val resourceName = view.resources.getResourceName(R.id.rv_list)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                RecyclerFrameBinding(view as FrameLayout, rvList)
            }
            // The !! throws when the provider returns null.
            1 -> (ComponentLocator.fromContext(context) as AppComponent2).weatherRepositoryProvider.get()!!
            2 -> {
                // Kind 2 resolves through the application context, while kinds 1 and 3 use the
                // given context.
                val appComponent = ComponentLocator.fromContext(context.applicationContext)
                (appComponent as AppComponent2).alertFactory.get() as TaskScheduler
            }
            3 -> ComponentLocator.fromContext(context)
            4 -> Paint().apply {
                color = ColorLookup.getColor(context, R.color.white_trans_30)
                style = Paint.Style.FILL
            }
            else -> Paint().apply {
                color = ColorLookup.getColor(context, R.color.white_trans_90)
                style = Paint.Style.FILL
            }
        }
    }
}
