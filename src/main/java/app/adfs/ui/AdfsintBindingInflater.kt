package app.adfs.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.appevents.m_2
import com.google.android.material.imageview.ShapeableImageView
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityAdfsintBinding

public object AdfsintBindingInflater : Function1<LayoutInflater, ActivityAdfsintBinding> {
  public override fun invoke(p1: LayoutInflater): ActivityAdfsintBinding {
    // The cast below throws ClassCastException unless the layout's root is a ConstraintLayout.
    val root: View = p1.inflate(R.layout.activity_adfsint, null, false)
    val rootId: ConstraintLayout = root as ConstraintLayout

    // Required views are checked in this order, and the first one missing throws
    // NullPointerException naming its resource.
    val ivCheck: ShapeableImageView? = m_2.j(R.id.iv_check, root) as ShapeableImageView?
    if (ivCheck == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_check)))
    }
    val llClose: LinearLayout? = m_2.j(R.id.ll_close, root) as LinearLayout?
    if (llClose == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.ll_close)))
    }
    val nativeView: FrameLayout? = m_2.j(R.id.native_view, root) as FrameLayout?
    if (nativeView == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.native_view)))
    }
    // space must be present even though it is not passed into the binding, so a layout without it
    // still fails here.
    val space: Space? = m_2.j(R.id.space, root) as Space?
    if (space == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.space)))
    }
    val tvTime: AppCompatTextView? = m_2.j(R.id.tv_time, root) as AppCompatTextView?
    if (tvTime == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_time)))
    }
    // The binding gets the root, check image, close row, ad container and timer text, in that
    // order.
    return ActivityAdfsintBinding(rootId, ivCheck, llClose, nativeView, tvTime)
  }
}
