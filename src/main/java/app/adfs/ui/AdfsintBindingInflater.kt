/*
 * Inflates the activity_adfsint layout and wraps its root ConstraintLayout and required child
 * views in a view binding. Each child is looked up by ID under the root and cast to its widget
 * type. The first one that is missing throws a NullPointerException naming its resource, so a
 * partial layout never yields a binding. The object is itself a function of LayoutInflater, so it
 * can be passed wherever an inflater-to-binding function is expected.
 */
package app.adfs.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.weather.forecast.dailyalert.R
import app.binding.AvatarCardBinding as ActivityAdfsintBinding

public object AdfsintBindingInflater : Function1<LayoutInflater, ActivityAdfsintBinding> {
  public override fun invoke(p1: LayoutInflater): ActivityAdfsintBinding {
    // With a null parent and attachToRoot false, the view comes back unattached, and its root
    // layout params are not resolved against any parent.
    val root: View = p1.inflate(R.layout.activity_adfsint, null, false)
    val rootId: ConstraintLayout = root as ConstraintLayout

    // The nullable cast only covers a missing view; a view with this ID but another widget type
    // throws ClassCastException instead.
    val ivCheck: ShapeableImageView? = ViewBindings.findChildViewById<View>(root, R.id.iv_check) as ShapeableImageView?
    if (ivCheck == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_check)))
    }
    val llClose: LinearLayout? = ViewBindings.findChildViewById<View>(root, R.id.ll_close) as LinearLayout?
    if (llClose == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.ll_close)))
    }
    val nativeView: FrameLayout? = ViewBindings.findChildViewById<View>(root, R.id.native_view) as FrameLayout?
    if (nativeView == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.native_view)))
    }
    val space: Space? = ViewBindings.findChildViewById<View>(root, R.id.space) as Space?
    if (space == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.space)))
    }
    val tvTime: AppCompatTextView? = ViewBindings.findChildViewById<View>(root, R.id.tv_time) as AppCompatTextView?
    if (tvTime == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_time)))
    }
    return ActivityAdfsintBinding(rootId, ivCheck, llClose, nativeView, tvTime)
  }
}
