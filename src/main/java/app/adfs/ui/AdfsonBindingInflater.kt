package app.adfs.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.facebook.appevents.m_2
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityAdfsonBinding

public object AdfsonBindingInflater : Function1<LayoutInflater, ActivityAdfsonBinding> {
  public override fun invoke(p1: LayoutInflater): ActivityAdfsonBinding {
    // The cast below throws ClassCastException unless the layout's root is a LinearLayout.
    val root: View = p1.inflate(R.layout.activity_adfson, null, false)
    val rootId: LinearLayout = root as LinearLayout

    // Each required view is checked in turn, and the first one missing throws NullPointerException
    // with its resource name.
    val flClose: FrameLayout? = m_2.j(R.id.fl_close, root) as FrameLayout?
    if (flClose == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.fl_close)))
    }
    val llClose: LinearLayout? = m_2.j(R.id.ll_close, root) as LinearLayout?
    if (llClose == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.ll_close)))
    }
    val nativeView: FrameLayout? = m_2.j(R.id.native_view, root) as FrameLayout?
    if (nativeView == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.native_view)))
    }
    val pbLoading: ProgressBar? = m_2.j(R.id.pb_loading, root) as ProgressBar?
    if (pbLoading == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.pb_loading)))
    }
    // All four checked views are passed on, in the same order as the lookups.
    return ActivityAdfsonBinding(rootId, flClose, llClose, nativeView, pbLoading)
  }
}
