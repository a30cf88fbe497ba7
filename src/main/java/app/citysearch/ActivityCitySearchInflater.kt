/*
 * Builds the city search screen's binding by inflating its layout and resolving every required
 * view by id. A lookup that returns null throws NullPointerException naming the missing id's
 * resource. Lookups run top-down: the root's direct children (banner, location list, search
 * results, suggestions and search bar) are found in the root first. Each child's own views are
 * then found inside that child and wrapped in a nested binding, and the nested bindings are passed
 * with the root to the screen binding constructor. Every cast fixes the view type the layout must
 * use, and a different type fails with ClassCastException.
 */
package app.citysearch

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScreenWithBannerBinding as ActivityCitySearchBinding
import app.binding.ContentSwitchBinding
import app.binding.HourlyItemBinding
import app.binding.LoadingBinding
import app.binding.RainChartBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ad.scene.ban.BannerView

/**
 * Implementing the function type lets this object be passed wherever a LayoutInflater-to-binding
 * factory is expected and be called like a function.
 */
object ActivityCitySearchInflater : (LayoutInflater) -> ActivityCitySearchBinding {
  override operator fun invoke(inflater : LayoutInflater) : ActivityCitySearchBinding {
    // With no parent and attachToRoot false, the returned view is the layout root itself and is
    // not yet attached to any container.
    val view = inflater.inflate(R.layout.activity_city_search, null, false)
    val bannerView = (
            ViewBindings.findChildViewById<View>(view, R.id.banner_view)
            as BannerView?)
        ?: throw NullPointerException("Missing required view with ID: ${(view.resources.getResourceName(R.id.banner_view))}")
    // Each include is looked up in the root view, so a missing include is reported by its own id
    // before any of its children are searched.
    val layoutCityLocation = ViewBindings.findChildViewById<View>(view, R.id.layout_city_location)
  if (layoutCityLocation == null)
  {
    throw NullPointerException("Missing required view with ID: ${(view.resources.getResourceName(R.id.layout_city_location
                                ))}")
  }
  // rv_list is looked up only inside this include; the search and suggest includes also contain
  // rv_list, and scoping each lookup to its include keeps the three lists apart.
  val rvCityLocation = (ViewBindings.findChildViewById<View>(layoutCityLocation, R.id.rv_list)as RecyclerView?)

    ?: throw NullPointerException("Missing required view with ID: ${(layoutCityLocation.resources.getResourceName(R.id.rv_list))}")
    // The include root must itself be a FrameLayout, since it becomes the nested binding's root.
    val loadingCityLocation = LoadingBinding(layoutCityLocation as FrameLayout,
        0, rvCityLocation)
    val layoutCitySearch = ViewBindings.findChildViewById<View>(view, R.id.layout_city_search)
  if (layoutCitySearch == null)
  {
    throw NullPointerException("Missing required view with ID: ${(view.resources.getResourceName(R.id.layout_city_search))}")
  }
    val cvCitySearch = (ViewBindings.findChildViewById<View>(layoutCitySearch, R.id.cv_body)as CardView?
    ?: throw NullPointerException("Missing required view with ID: ${(layoutCitySearch.resources.getResourceName(R.id.cv_body))}"))
    val llEmpty = (ViewBindings.findChildViewById<View>(layoutCitySearch, R.id.ll_empty)as LinearLayout?)
    ?: throw NullPointerException("Missing required view with ID: ${(layoutCitySearch.resources.getResourceName(R.id.ll_empty))}")
    val rvCitySearch = (ViewBindings.findChildViewById<View>(layoutCitySearch, R.id.rv_list)as RecyclerView?)
    ?: throw NullPointerException("Missing required view with ID: ${(layoutCitySearch.resources.getResourceName(R.id.rv_list))}")
    val layoutCitySearchBinding = ContentSwitchBinding(
        layoutCitySearch as FrameLayout,
        llEmpty,rvCitySearch)
    val layoutCitySuggest = ViewBindings.findChildViewById<View>(view, R.id.layout_city_suggest)
  if (layoutCitySuggest == null)
  {
    throw NullPointerException("Missing required view with ID: ${(view.resources.getResourceName(R.id.
                                layout_city_suggest))}")
  }
    val cvSuggest = (ViewBindings.findChildViewById<View>(layoutCitySuggest, R.id.cv_suggest)
    as CardView?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutCitySuggest.resources.getResourceName(R.id.cv_suggest)}")
    val llLocation = (ViewBindings.findChildViewById<View>(layoutCitySuggest, R.id.ll_location)
    as LinearLayout?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutCitySuggest.resources.getResourceName(R.id.ll_location)}")
    val lyLocate = (ViewBindings.findChildViewById<View>(layoutCitySuggest, R.id.lly_locate)
    as LinearLayout?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutCitySuggest.resources.getResourceName(R.id.lly_locate)}")
    val rvList = (ViewBindings.findChildViewById<View>(layoutCitySuggest, R.id.rv_list)
    as RecyclerView?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutCitySuggest.resources.getResourceName(R.id.rv_list)}")
    val tvLocateName = (ViewBindings.findChildViewById<View>(layoutCitySuggest, R.id.tv_locate_name)
    as AppCompatTextView?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutCitySuggest.resources.getResourceName(R.id.tv_locate_name)}")
    val layoutSuggest = HourlyItemBinding(layoutCitySuggest
    as LinearLayout, lyLocate, rvList, tvLocateName, 1)
    val layoutSearch = ViewBindings.findChildViewById<View>(view, R.id.layout_search)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layout_search)}")
    // The input field is typed as AppCompatEditText, the same type SearchFlowCollector casts to
    // when it reads the query text.
    val etInput = (ViewBindings.findChildViewById<View>(layoutSearch, R.id.et_input)
    as AppCompatEditText?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutSearch.resources.getResourceName(R.id.et_input)}")
    val ivBack = (ViewBindings.findChildViewById<View>(layoutSearch, R.id.iv_back)
    as AppCompatImageView?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutSearch.resources.getResourceName(R.id.iv_back)}")
    // The clear button is typed as ShapeableImageView, the type ClearButtonVisibility casts to
    // when it toggles the button's visibility.
    val ivClear = (ViewBindings.findChildViewById<View>(layoutSearch, R.id.iv_clear)
    as com.google.android.material.imageview.ShapeableImageView?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutSearch.resources.getResourceName(R.id.iv_clear)}")
    val tvSearch = (ViewBindings.findChildViewById<View>(layoutSearch, R.id.tv_search)
    as AppCompatTextView?)
    ?: throw NullPointerException("Missing required view with ID: ${layoutSearch.resources.getResourceName(R.id.tv_search)}")
    val layoutSearch1 = RainChartBinding(
    layoutSearch as LinearLayout, etInput, ivBack, ivClear, tvSearch,0)
    // The inflated root must be a LinearLayout; it becomes the root view of the screen binding.
    return ActivityCitySearchBinding((view as LinearLayout),
        bannerView, loadingCityLocation,
        layoutCitySearchBinding, layoutSuggest, layoutSearch1)
  }

}
