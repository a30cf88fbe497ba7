package airquality

import android.animation.ValueAnimator
import android.view.View
import app.binding.ActivityWeatherAirBinding
import app.flow2.asClickFlow
import app.mvi.RangeOption
import app.mvi.ViewState
import app.ui.activity.AirIndexType
import com.lorlerio.dailyalert.ui.weather.air.WeatherAirActivity
import com.lorlerio.dailyalert.widgets.ArcProgressView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import mvi.GeneratedMviActivity

/** The event flow the air screen hands to its base. */
typealias SearchContinuation = Flow<Any?>

/** Base of the air screen: its events come from createEvents and each state goes to invoke. */
abstract class AirMviActivity(variant: Int) : GeneratedMviActivity<Any, ViewState, RangeOption>(variant) {
    abstract fun createEvents(): SearchContinuation
    abstract fun invoke(state: ViewState)
    override fun createEventFlow(): Flow<Any?> = createEvents()
    override fun render(state: ViewState) = invoke(state)
}

object ViewFlows {
    fun asClickFlow(view: View): Flow<View> = view.asClickFlow()
}

object FlowUtils {
    fun merge(vararg flows: Flow<Any?>): Flow<Any?> = kotlinx.coroutines.flow.merge(*flows)
    fun callbackFlow(block: suspend ProducerScope<Any?>.() -> Unit): Flow<Any?> = kotlinx.coroutines.flow.callbackFlow(block)
}

/** Clicks on a pollutant tab: [kind] 1, 2, 3 stand for PM2.5, PM10 and O3. */
class BaseInterstitialAdapter(private val clicks: Flow<Any?>, private val kind: Int) :
    Flow<Any?> by clicks.map({ AirIndexType.entries[kind - 1] })

/** Kind 1: each chosen pollutant becomes the intent that selects it. */
class MappedFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect { collector.emit(PollutantWrapper(it as AirIndexType)) }
}

/** Mode 0: each selected pager page becomes the intent that selects its pollutant. */
class FlowCollectorWrapper(private val upstream: Flow<Any?>, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect { collector.emit(PollutantWrapper(AirIndexType.entries[(it as Number).toInt()])) }
}

/** Kind 2 draws the arc at the animated fraction; kind 0 counts the AQI number up. */
class AnimUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 2) {
            (target as ArcProgressView).progress = animation.animatedValue as Float
            target.invalidate()
        } else {
            (target as ActivityWeatherAirBinding).tvAqi.text = animation.animatedValue.toString()
        }
    }
}

/** A tap on a pollutant tab shows its page ([index] of the pager). */
class PollutantClickListener(private val activity: WeatherAirActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.binding.viewPager.setCurrentItem(index, true)
}
