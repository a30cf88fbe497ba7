/*
 * Builds the air quality card. Construction inflates the layout, looks up every required child
 * (throwing on the first missing one), hides the content group and inflates a loading stub with a
 * Lottie animation. The first update that carries air data reveals the content, hides the loading
 * layout and stops the animation; after that, every update only refills the values. setData maps
 * the AQI to a level from which it picks the emoji and texts, posts an AdManager job to the level
 * flow, and fills the six pollutant rows through bindRow.
 */
package app.weather.widget

import app.flow2.setDebouncedClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.weather.forecast.dailyalert.R
import app.weather.widget.CardAction as ActionDispatcher
import app.airquality2.AirQualityForecast
import app.binding.AirBinding
import app.binding.HourlyItemBinding
import app.binding.SectionHeaderBinding
import app.city.City
import app.home.HomeCityViewState
import app.tracking2.AppHelpers
import app.util2.WeatherUtils

class WeatherAirView(city: City, mContext: FragmentActivity) :
    BaseWidgetView(mContext, null) {
    /**
     * One-way flag, set on the first non-null air data so the loading-to-content swap runs only
     * once.
     */
    var dataLoaded = false
    val binding: AirBinding
    /**
     * Nullable because findViewById on the inflated loading layout can return null; it is then
     * used only through safe calls.
     */
    val lottieView: LottieAnimationView?

    init {
        val v = LayoutInflater.from(mContext).inflate(R.layout.widget_weather_air, this, false)
        addView(v)
        // Throws for the first required child view that is missing from the layout
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + v.resources.getResourceName(id)
        )
        // Each lookup is cast to its expected widget type; a view of the wrong type throws
        // ClassCastException instead of reaching missing.
        val flowLevel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.flow_level) as Flow? ?: missing(R.id.flow_level)
        val groupAll = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.group_all) as Group? ?: missing(R.id.group_all)
        // These group and level-icon results are discarded; the lookups only require the views to
        // exist.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.group_index) as Group? ?: missing(R.id.group_index)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.group_level) as Group? ?: missing(R.id.group_level)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.group_top) as Group? ?: missing(R.id.group_top)
        val ivArrow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.iv_arrow) as AppCompatImageView? ?: missing(R.id.iv_arrow)
        val ivEmoji = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.iv_emoji) as AppCompatImageView? ?: missing(R.id.iv_emoji)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.iv_level_1) as AppCompatImageView? ?: missing(R.id.iv_level_1)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.iv_level_2) as AppCompatImageView? ?: missing(R.id.iv_level_2)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.iv_level_3) as AppCompatImageView? ?: missing(R.id.iv_level_3)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.iv_level_4) as AppCompatImageView? ?: missing(R.id.iv_level_4)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.iv_level_5) as AppCompatImageView? ?: missing(R.id.iv_level_5)
        val cardTop = SectionHeaderBinding.bind(
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_card_top) ?: missing(R.id.layout_card_top)
        )
        val layoutCo = HourlyItemBinding.bind(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_co) ?: missing(R.id.layout_co))
        // A ViewStub can be inflated only once, which happens at the end of init.
        val layoutLoading = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_loading) as ViewStub? ?: missing(R.id.layout_loading)
        val layoutNo2 = HourlyItemBinding.bind(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_no2) ?: missing(R.id.layout_no2))
        val layoutO3 = HourlyItemBinding.bind(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_o3) ?: missing(R.id.layout_o3))
        val layoutPm10 = HourlyItemBinding.bind(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_pm10) ?: missing(R.id.layout_pm10))
        val layoutPm25 = HourlyItemBinding.bind(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_pm25) ?: missing(R.id.layout_pm25))
        val layoutSo2 = HourlyItemBinding.bind(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_so2) ?: missing(R.id.layout_so2))
        val tvScore = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.tv_score) as AppCompatTextView? ?: missing(R.id.tv_score)
        val tvScoreEvaluation = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.tv_score_evaluation) as AppCompatTextView?
            ?: missing(R.id.tv_score_evaluation)
        val tvSubtitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.tv_subtitle) as AppCompatTextView? ?: missing(R.id.tv_subtitle)
        val root = v as ConstraintLayout
        binding = AirBinding(
            root, flowLevel, groupAll, ivArrow, ivEmoji, cardTop, layoutCo, layoutLoading,
            layoutNo2, layoutO3, layoutPm10, layoutPm25, layoutSo2, tvScore, tvScoreEvaluation,
            tvSubtitle
        )
        // One dispatcher instance, built from kind 6 and this city, serves both the card root and
        // the more text.
        val action = ActionDispatcher(6, mContext, city)
        // INVISIBLE keeps the content's layout space while the loading layout shows over it.
        binding.groupAll.setVisibility(View.INVISIBLE)
        root.setDebouncedClickListener(action)
        cardTop.tvMore.setDebouncedClickListener(action)
        val hs = context.getString(R.string.wetter_module_txt_module1)
        cardTop.tvTitle.setText(hs)
        // Inflating here shows the loading layout at once; afterwards setVisibility on the stub
        // applies to the inflated layout, which update relies on.
        lottieView = layoutLoading.inflate().findViewById(R.id.lottie_loading)
        AppHelpers.logStatEvent("dw_city_air_show", null)
    }

    override suspend fun update(state: HomeCityViewState) {
        // Null air data leaves the card unchanged, still loading if no data has arrived yet.
        state.airQuality?.let {
            if (dataLoaded.not()) {
                binding.groupAll.setVisibility(View.VISIBLE)
                binding.layoutLoading.setVisibility(View.GONE)
                lottieView?.cancelAnimation()
                dataLoaded = true
            }
            setData(it)
        }
    }

    private fun setData(air: AirQualityForecast) {
        val aqi = air.aqi
        // A source equal to "third" passes true to the level lookup. Levels 1 to 4 pick matching
        // emoji and subtitles; any other value falls to the fifth, so level 2 gives
        // ic_expression_02 and wetter_air_good_txt.
        val levelNum = WeatherUtils.getAqiLevel(aqi, air.source == "third")
        binding.ivEmoji.setImageResource(
            when (levelNum) {
                1 -> R.drawable.ic_expression_01
                2 -> R.drawable.ic_expression_02
                3 -> R.drawable.ic_expression_03
                4 -> R.drawable.ic_expression_04
                else -> R.drawable.ic_expression_05
            }
        )
        binding.tvScore.setText("${aqi}")
        val hs = context.getString(WeatherUtils.getAqiDescriptionRes(levelNum))
        binding.tvScoreEvaluation.setText(hs)
        val hs2 = context.getString(when (levelNum) {
                1 -> R.string.wetter_air_great_txt
                2 -> R.string.wetter_air_good_txt
                3 -> R.string.wetter_air_pollution1_txt
                4 -> R.string.wetter_air_pollution2_txt
                else -> R.string.wetter_air_pollution3_txt
            })
        binding.tvSubtitle.setText(hs2)
        // Posting queues the AdManager job on the view's message queue, so it runs after the
        // current work rather than inside this call.
        binding.flowLevel.post(AdManager(binding, air, aqi))
        // A missing PM2.5 value shows "--" as both value and name, so its name view stays visible
        // with "--".
        bindRow(
            binding.layoutPm25,
            R.drawable.ic_pm25,
            air.pm25Aqi?.toString() ?: "--",
            air.pm25Aqi?.let {
                context.getString(WeatherUtils.getAqiDescriptionRes(WeatherUtils.getPm25Level(it)))
            } ?: "--")
        // PM10 uses fixed bands: up to 39 is level 1, 40 to 69 level 2, 70 and above level 3; for
        // example 55 gives level 2.
        bindRow(binding.layoutPm10, R.drawable.ic_pm10, air.pm10Aqi?.toString() ?: "--", air.pm10Aqi?.let {
            context.getString(WeatherUtils.getAqiDescriptionRes(if (it <= 39) 1 else if (it <= 69) 2 else 3)) ?: "--"
        } ?: "--")
        // Rows given a null name hide their name view and show only icon and value.
        bindRow(binding.layoutCo, R.drawable.ic_co, air.coAqi?.toString() ?: "--", null)
        bindRow(binding.layoutNo2, R.drawable.ic_no2, air.no2Aqi?.toString() ?: "--", null)
        bindRow(binding.layoutSo2, R.drawable.ic_so2, air.so2Aqi?.toString() ?: "--", null)
        bindRow(binding.layoutO3, R.drawable.ic_o3, air.o3Aqi?.toString() ?: "--", null)
    }

    companion object {
        /**
         * Fills one pollutant row. A null or empty name hides the name view; a null name also
         * leaves its old text in place, while an empty one is written but stays hidden.
         */
        @JvmStatic
        fun bindRow(binding: HourlyItemBinding, icon: Int, value: String, name: String?) {
            (binding.iconView as AppCompatImageView).setImageResource(icon)
            (binding.valueView as AppCompatTextView).setText(value)
            val nameView = binding.nameView as AppCompatTextView
            // name?.isEmpty() != false is true both when name is null and when it is empty.
            nameView.setVisibility(if (name?.isEmpty() != false) View.GONE else View.VISIBLE)
            name?.let { nameView.setText(it) }
        }
    }
}
