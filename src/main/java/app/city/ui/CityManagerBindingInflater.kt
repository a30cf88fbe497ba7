package app.city.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityCityManagerBinding
import com.facebook.appevents.m_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.widgets.TitleBar
import com.weather.forecast.dailyalert.R

class CityManagerBindingInflater : (LayoutInflater) -> ActivityCityManagerBinding {

    companion object {
        /**
         * One shared instance; invoke keeps no state between calls.
         */
        val INFLATER = CityManagerBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater): ActivityCityManagerBinding {
        // A null parent with attachToRoot false returns the root view detached.
        val view = inflater.inflate(R.layout.activity_city_manager, null, false)
        // Must always name the view about to be looked up, so the error below reports the right
        // ID.
        var id = R.id.banner_view
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        run {
            val bannerView = m_2.j(R.id.banner_view, view) as BannerView? ?: return@run
            id = R.id.cl_tip
            // Children not kept in the binding are still required to exist.
            m_2.j(R.id.cl_tip, view) as ConstraintLayout? ?: return@run
            id = R.id.fab_locate
            val fabLocate = m_2.j(R.id.fab_locate, view) as FloatingActionButton? ?: return@run
            id = R.id.flow_tip
            m_2.j(R.id.flow_tip, view) as Flow? ?: return@run
            id = R.id.iv_delete
            m_2.j(R.id.iv_delete, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_drag
            m_2.j(R.id.iv_drag, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_star
            m_2.j(R.id.iv_star, view) as AppCompatImageView? ?: return@run
            id = R.id.ll_locate
            val llLocate = m_2.j(R.id.ll_locate, view) as LinearLayout? ?: return@run
            id = R.id.rv_list
            val rvList = m_2.j(R.id.rv_list, view) as RecyclerView? ?: return@run
            id = R.id.title_bar
            val titleBar = m_2.j(R.id.title_bar, view) as TitleBar? ?: return@run
            id = R.id.tv_delete
            m_2.j(R.id.tv_delete, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_drag
            m_2.j(R.id.tv_drag, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_tip
            m_2.j(R.id.tv_tip, view) as AppCompatTextView? ?: return@run
            // The root must be a ConstraintLayout, or this cast throws.
            return ActivityCityManagerBinding(
                view as ConstraintLayout, bannerView, fabLocate, llLocate, rvList, titleBar
            )
        }
        // Reached only by a return@run, after a lookup came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
