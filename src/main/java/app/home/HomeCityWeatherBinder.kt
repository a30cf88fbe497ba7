/*
 * Builds the weather page's binding from its root view: it finds the card container and the scroll
 * container, and the root itself serves as the refresh layout.
 */
package app.home

import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weather.forecast.dailyalert.R

import databinding.FragmentHomeCityWeatherBinding

import kotlin.jvm.internal.FunctionReferenceImpl

object HomeCityWeatherBinder : Function1<View, FragmentHomeCityWeatherBinding> {
    override operator fun invoke(p0: View): FragmentHomeCityWeatherBinding {
        // id tracks which lookup is in progress, so the exception below names the first required
        // view that was not found.
        var id = R.id.ll_card_container
        val cardContainer = ViewBindings.findChildViewById<View>(p0, R.id.ll_card_container) as LinearLayout?
        if (cardContainer != null) {
            id = R.id.nsv_container
            val scrollContainer = ViewBindings.findChildViewById<View>(p0, R.id.nsv_container) as NestedScrollView?
            if (scrollContainer != null) {
                // The root is cast without a check; a root that is not a SmartRefreshLayout throws
                // ClassCastException.
                val refreshLayout = p0 as SmartRefreshLayout
                return FragmentHomeCityWeatherBinding(refreshLayout, cardContainer, scrollContainer)
            }
        }
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
