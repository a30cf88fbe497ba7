/*
 * Builds one of two fixed home cards, a radar map when cardType is 1 and an earthquake card for
 * any other value, each running a CityOpenAction on tap. The constructor inflates the layout,
 * checks that its required views exist and sets the header title. It then attaches the same action
 * to both the header's more button and the whole card through TapHandler, whose two modes behave
 * alike. update does nothing, so the card never changes after construction.
 */
package app.weather.widget

import app.flow2.setDebouncedClickListener
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.SectionHeaderBinding
import app.binding.SwitchableRootBinding
import app.city.City
import app.home.HomeCityViewState
import app.radar.CityOpenAction
import com.google.android.material.imageview.ShapeableImageView
import com.weather.forecast.dailyalert.R

class WeatherCardView(cardType: Int, city: City, context: FragmentActivity) : BaseWidgetView(context, null) {

    /**
     * Kept as a property because update reads it after construction.
     */
    private val cardType = cardType

    init {
        when (cardType) {
            1 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.widget_radar_map, this, false).also { addView(it) }

                // A missing view throws NullPointerException with its resource name, so a layout
                // mismatch fails as soon as the card is built.
                androidx.viewbinding.ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_img)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_img))
                val cardTop = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layout_card_top)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_card_top))
                val header = SectionHeaderBinding.bind(cardTop)
                val binding = SwitchableRootBinding(view as ConstraintLayout, 1, header)

                // Radar cards pass 3 to CityOpenAction and earthquake cards pass 2; one instance
                // serves both taps.
                val cardAction = CityOpenAction(3, city, context)
                header.tvTitle.text = context.getString(R.string.wetter_home_txt_radar)
                // Mode 0 for the more button and mode 1 for the root both just invoke the action,
                // so either tap does the same.
                header.tvMore.setDebouncedClickListener(TapHandler(cardAction, 0))
                binding.root.setDebouncedClickListener(TapHandler(cardAction, 1))
            }

            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.widget_earthquake, this, false).also { addView(it) }

                // The earthquake layout requires more views than the radar one; these lookups only
                // verify their presence.
                androidx.viewbinding.ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_btn)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_btn))
                androidx.viewbinding.ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_img)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_img))
                val cardTop = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layout_card_top)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_card_top))
                val header = SectionHeaderBinding.bind(cardTop)
                androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_desc)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_desc))
                val binding = SwitchableRootBinding(view as ConstraintLayout, 0, header)

                val cardAction = CityOpenAction(2, city, context)
                header.tvTitle.text = context.getString(R.string.wetter_earthquake_title)
                header.tvMore.setDebouncedClickListener(EarthquakeTapHandler(cardAction, 0))
                binding.root.setDebouncedClickListener(EarthquakeTapHandler(cardAction, 1))
            }
        }
    }

    override suspend fun update(state: HomeCityViewState) {
        // Both card types only open the city screen and ignore state updates.
        when (cardType) {
            0 -> Unit

            else -> Unit
        }
    }
}
/**
 * Lets code that refers to WeatherCardView2 use this class.
 */
typealias WeatherCardView2 = WeatherCardView
