/*
 * Inflates the activity_adfson layout into an ActivityAdfsonBinding holding its root LinearLayout
 * and four required children. It finds each child by ID beneath the root and casts it to its
 * widget type. The first missing ID throws a NullPointerException carrying that resource's name,
 * so callers never see a binding with absent views.
 */
package app.adfs.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityAdfsonBinding

public object AdfsonBindingInflater : Function1<LayoutInflater, ActivityAdfsonBinding> {
  public override fun invoke(p1: LayoutInflater): ActivityAdfsonBinding {
    val root: View = p1.inflate(R.layout.activity_adfson, null, false)
    // A root of any type other than LinearLayout makes this cast throw ClassCastException.
    val rootId: LinearLayout = root as LinearLayout

    val flClose: FrameLayout? = ViewBindings.findChildViewById<View>(root, R.id.fl_close) as FrameLayout?
    if (flClose == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.fl_close)))
    }
    val llClose: LinearLayout? = ViewBindings.findChildViewById<View>(root, R.id.ll_close) as LinearLayout?
    if (llClose == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.ll_close)))
    }
    val nativeView: FrameLayout? = ViewBindings.findChildViewById<View>(root, R.id.native_view) as FrameLayout?
    if (nativeView == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.native_view)))
    }
    // The progress bar is checked last, so an earlier missing view is the one reported.
    val pbLoading: ProgressBar? = ViewBindings.findChildViewById<View>(root, R.id.pb_loading) as ProgressBar?
    if (pbLoading == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.pb_loading)))
    }
    return ActivityAdfsonBinding(rootId, flClose, llClose, nativeView, pbLoading)
  }
}
