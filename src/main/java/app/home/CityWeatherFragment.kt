package app.home

import speech.tts.AlarmScheduler
import android.graphics.Rect
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentHomeCityWeatherBinding
import flows.IntentFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.viewbinding.fragmentViewBinding as viewBinding
import app.weather.widget.BaseWidgetView as WeatherCardView2
import app.weather.widget.WeatherSourceView
import app.weather.widget.WeatherTopWidget
import kotlin.time.Duration.Companion.minutes

/**
 * [CityWeatherFragment] displays weather information for a specific city.
 * It renders the weather state of the selected city from its view model.
 */
class CityWeatherFragment : BaseHomeCityFragment<HomeCityViewState, CityWeatherIntent, Nothing>(2) {
    /**
     * Binding instance for [FragmentHomeCityWeatherBinding] providing access to the layout
     * views for the city weather fragment.
     */
    internal val binding: FragmentHomeCityWeatherBinding by viewBinding(HomeCityWeatherBinder)

    internal val viewModel: HomeViewModel by viewModels()
    override fun getViewModel() = viewModel
    fun viewModel() = viewModel

    private val homeViewModel: CityPageViewModel by activityViewModels()

    internal var adView: WeatherTopWidget? = null
    internal var emptyView: WeatherSourceView? = null

    internal val cards = ArrayList<WeatherCardView2>()

    /**
     * Buffered, so trySend from onResume queues the signal up to the buffer size even while no
     * collector is active.
     */
    private val onRefresh = Channel<Unit>(Channel.BUFFERED)
    private val onReload = Channel<Unit>(Channel.BUFFERED)
    private val observable = Channel<Unit>(Channel.BUFFERED)
    /** What a card sends to ask the page to update (intent 9). */
    internal val scrollChannel get() = observable

    /**
     * Starts at 0, so the first onResume always passes the 30-minute check and refreshes.
     */
    private var lastResumeTime = 0L

    /**
     * Each channel is tagged with its own intent code: refresh 7, reload 8, observable 9.
     */
    override fun intents() = merge(
        IntentFlow(onRefresh.receiveAsFlow(), 7),
        IntentFlow(onReload.receiveAsFlow(), 8),
        IntentFlow(observable.receiveAsFlow(), 9)
    )

    override fun render(state: HomeCityViewState) {
        if (!state.isLoading) {
            if (!state.isRefreshing) {
                binding.smartRefreshLayout.finishRefresh()
            }
            // Without weather data nothing is drawn and nothing is reported to HomeViewModel.
            val post = state.weather ?: return
            lifecycleScope.launch(block = CityWeatherCoroutine(this, state))
            // Passes the loaded weather to the activity-scoped HomeViewModel so the host activity
            // sees it.
            homeViewModel.dispatch(CityWeatherChange(viewModel.city, post))
        }
    }

    // This screen has no effects to handle.
    override fun handleEffect(effect: Nothing) {
    }

    override fun initView() {
        binding.smartRefreshLayout.setEnableLoadMore(false)
        // Launched separately because weatherSetup suspends until STARTED.
        lifecycleScope.launch {
            weatherSetup()
        }
        binding.nsvHomeContent.setOnScrollChangeListener(HomeScrollListener(this))
        // A pull asks for the same refresh as a return after 30 minutes.
        binding.smartRefreshLayout.setOnRefreshListener { onRefresh.trySend(Unit) }

    }

    fun checkCardsShown() {
        val area = Rect()
        cards.forEach {
            // Only forecast cards not yet marked shown are checked. Setting uiShown means reset
            // runs at most once per card.
            if (it.isForecastCard() && !it.uiShown) {
                it.getLocalVisibleRect(area)
                // A top of 0 in the local visible rect means the card's top edge is not clipped.
                if (area.top == 0) {
                    it.uiShown = true
                    it.reset()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh when more than 30 minutes have passed since the last refresh.
        val now = System.currentTimeMillis()
        // 30 minutes is 1,800,000 ms. Resuming 20 minutes after the last refresh does nothing,
        // while resuming after 31 minutes refreshes and stores the new time.
        now.takeIf { now - lastResumeTime > 30.minutes.inWholeMilliseconds }?.let {
            lastResumeTime = it
            onRefresh.trySend(Unit)
        }
    }

    override fun onDestroyView() {
        adView?.let { view ->
            val subscriber = view.alertSubscriber
            // Runs only when the top widget has a subscriber. The subscriber is removed by city
            // id, then the scheduler is refreshed.
            subscriber?.let { AlarmScheduler.instance.subscribers.remove(view.city.id) }
            subscriber?.let { AlarmScheduler.refresh() }
        }
        adView = null
        emptyView = null
        // Drops the view references. weatherSetup adds new cards the next time initView runs.
        cards.clear()

        super.onDestroyView()
    }

    override fun onDestroy() {
        // After closing, a later trySend on these channels returns a failed result instead of
        // throwing.
        onRefresh.close()
        onReload.close()
        super.onDestroy()
    }


    companion object
}
