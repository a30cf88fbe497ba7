/*
 * Inflates the weather alarm activity layout and builds its view binding by looking up each
 * required child by ID. If any required view is missing, it throws NullPointerException naming the
 * resource. The guideline, title bar and two text views are only checked for presence and are not
 * passed to the binding. The no-network section is resolved in two steps: first its container,
 * then the retry text view inside it, which are wrapped together in a LoadingBinding.
 */
package app.weather

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.databinding.ActivityWeatherAlarmBinding
import app.binding.LoadingBinding
import com.lorlerio.dailyalert.widgets.TitleBar

/**
 * Stateless singleton that implements Function1, so it can be handed over wherever an
 * inflater-to-binding function is expected.
 */
object ActivityBindingInflater : Function1<LayoutInflater, ActivityWeatherAlarmBinding> {
  override fun invoke(p0: LayoutInflater): ActivityWeatherAlarmBinding {
    // Inflated with no parent and attachToRoot false, so the returned root is detached and the
    // caller has to attach it.
    val root = p0.inflate(R.layout.activity_weather_alarm, null, false)
    val bannerViewId = R.id.banner_view
    // The nullable cast lets a missing view fall through to the elvis throw, but a view of another
    // class under this ID still fails with ClassCastException.
    val bannerView = ViewBindings.findChildViewById<View>(root, bannerViewId) as BannerView? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(bannerViewId)))
    val groupId = R.id.group
    val group = ViewBindings.findChildViewById<View>(root, groupId) as Group? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(groupId)))
    val guidelineId = R.id.guideline
    // The guideline is only checked to exist and is not kept.
    if (ViewBindings.findChildViewById<View>(root, guidelineId) as Guideline? == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(guidelineId)))
    }
    val noNetworkId = R.id.layout_no_network
    val noNetworkView = ViewBindings.findChildViewById<View>(root, noNetworkId) ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(noNetworkId)))
    val retryId = R.id.tv_retry
    // The retry view is searched inside the no-network container rather than the root, so its ID
    // only has to be found in that subtree.
    val appCompatTextView = ViewBindings.findChildViewById<View>(noNetworkView, retryId) as AppCompatTextView? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(noNetworkView.getResources().getResourceName(retryId)))
    // The container is cast to LinearLayout without a check, so a different root type in that
    // section throws ClassCastException here.
    val noNetworkBinding = LoadingBinding(noNetworkView as LinearLayout, 3, appCompatTextView)
    val addCityId = R.id.ll_add_city
    val linearLayout = ViewBindings.findChildViewById<View>(root, addCityId) as LinearLayout? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(addCityId)))
    val dailyId = R.id.ll_daily
    val linearLayout2 = ViewBindings.findChildViewById<View>(root, dailyId) as LinearLayout? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(dailyId)))
    val languageId = R.id.ll_language
    val linearLayout3 = ViewBindings.findChildViewById<View>(root, languageId) as LinearLayout? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(languageId)))
    val todayId = R.id.ll_today
    val linearLayout4 = ViewBindings.findChildViewById<View>(root, todayId) as LinearLayout? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(todayId)))
    val arrowId = R.id.lottie_arrow
    val lottieAnimationView = ViewBindings.findChildViewById<View>(root, arrowId) as LottieAnimationView? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(arrowId)))
    val alarmListId = R.id.rv_alarm
    val recyclerView = ViewBindings.findChildViewById<View>(root, alarmListId) as RecyclerView? ?: throw NullPointerException(
        "Missing required view with ID: ".plus(root.getResources().getResourceName(alarmListId)))
    val titleBarId = R.id.title_bar
    // The title bar and the two text views below are required to exist but are not stored in the
    // binding.
    if (ViewBindings.findChildViewById<View>(root, titleBarId) as TitleBar? == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(titleBarId)))
    }
    val unitId = R.id.tv_item_unit
    if (ViewBindings.findChildViewById<View>(root, unitId) as TextView? == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(unitId)))
    }
    val languageTextId = R.id.tv_language
    if (ViewBindings.findChildViewById<View>(root, languageTextId) as TextView? == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(languageTextId)))
    }
    // Argument order must match the binding constructor: the four LinearLayouts go in as add city,
    // daily, language, today; the root itself must be a LinearLayout.
    return ActivityWeatherAlarmBinding(root as LinearLayout, bannerView, group, noNetworkBinding, linearLayout,
        linearLayout2, linearLayout3, linearLayout4, lottieAnimationView, recyclerView)
  }
}
