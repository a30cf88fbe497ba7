/*
 * Inflates the fixed-time notification layout with no parent and builds its view binding by hand,
 * as a function object from LayoutInflater to NotifyFixedTimeFBinding. Each required child is
 * looked up by ID under the root, and a missing one stops construction with a NullPointerException
 * that names the resource. The included card is found as a plain View and wrapped with
 * WeatherCardBinding.bind. The root and children then go to the binding constructor in its
 * parameter order.
 */
package app.ui.support

import android.view.View
import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.WeatherCardBinding
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.NotifyFixedTimeFBinding

object FixedTimeBindingFactory : (LayoutInflater) -> NotifyFixedTimeFBinding {
    override fun invoke(p1: LayoutInflater): NotifyFixedTimeFBinding {
        // With a null parent and attachToRoot false, the root comes back detached and gets no
        // layout params from a parent.
        val rootView = p1.inflate(R.layout.notify_fixed_time_f, null, false)
        // A null lookup passes the nullable cast and reaches the elvis throw, but a view of
        // another type fails earlier with ClassCastException.
        val ivClose = ViewBindings.findChildViewById<View>(rootView, R.id.iv_close) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.iv_close)))

        val ivSettings = ViewBindings.findChildViewById<View>(rootView, R.id.iv_settings) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.iv_settings)))

        // Kept as an untyped View because its only use is as the root passed to
        // WeatherCardBinding.bind.
        val layoutFixedTimeF = ViewBindings.findChildViewById<View>(rootView, R.id.layout_fixed_time_f) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.layout_fixed_time_f)))

        val weatherCard = WeatherCardBinding.bind(layoutFixedTimeF)

        val llBody = ViewBindings.findChildViewById<View>(rootView, R.id.ll_body) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ll_body)))

        val tvDetails = ViewBindings.findChildViewById<View>(rootView, R.id.tv_details) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_details)))

        val tvTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tv_title) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_title)))

        val tvTts = ViewBindings.findChildViewById<View>(rootView, R.id.tv_tts) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_tts)))

        // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
        return NotifyFixedTimeFBinding(rootView as ConstraintLayout, ivClose, ivSettings, weatherCard, llBody, tvDetails, tvTitle, tvTts)
    }
}
