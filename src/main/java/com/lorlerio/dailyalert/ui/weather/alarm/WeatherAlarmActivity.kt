/*
 * Shows the warnings for the current city through an MVI loop. Clicks, and events queued on
 * internal channels, become WeatherAlarmIntent values, either through createEventFlow or directly
 * through setIntent. The view model answers with states, which go to render, and with effects,
 * which go to handleEffect. render switches between the add-city row and the content, feeds the
 * warning adapter and shows the error panel. An incomplete alarm makes render queue a RETRY on
 * retryEvents. A Lottie arrow hints that more rows lie below the visible ones; it is recomputed
 * after each data change and can only be hidden by scrolling.
 */
package com.lorlerio.dailyalert.ui.weather.alarm

import app.adapters.WarnAdapter
import ads.AdsController
import alarm.FinishEffect
import alarm.OpenDailyEffect
import alarm.OpenLanguageEffect
import alarm.ShowNetworkErrorEffect
import alarm.WeatherAlarmEffect
import alarm.WeatherAlarmIntent
import app.weather.WeatherAlarmVS as WeatherAlarmState
import app.weather.WeatherAlarmViewModel
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LoadingDialogs
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityWeatherAlarmBinding
import com.lorlerio.dailyalert.widgets.EmptyView
import mvi.MviViewModel
import app.flow2.asClickFlow
import ext.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.GeneratedMviActivity as GeneratedActivityBase
import app.tracking2.AppHelpers
import common.viewBinding
import app.util2.WeatherUtils
import ext.divider

class WeatherAlarmActivity :
    GeneratedActivityBase<WeatherAlarmIntent, WeatherAlarmState, WeatherAlarmEffect>(1) {

    /**
     * Serves both the setIntent calls in this class and createViewModel, so the base class and the
     * click handlers talk to the same instance.
     */
    val viewModel: WeatherAlarmViewModel by viewModels()

    val binding by viewBinding(ActivityWeatherAlarmBinding::inflate)

    /** The language list under the language row (AlarmClickHandler kind 0); a choice comes back through kind 3. */
    val languagePopup: Lazy<android.widget.PopupWindow> = lazy { app.popup.LanguagePopupWindow(this, app.weather.AlarmClickHandler(this, 3)) }

    /** Sends the chosen warning language to the view model, which reloads the warnings in it. */
    val unitSelection = app.weather.LanguageSelection { viewModel.setIntent(app.weather.LanguageUnitHolder(it)) }

    private val alarmAdapter: WarnAdapter by lazy {
        WarnAdapter()
    }

    private val adsController by lazy {
        AdsController(this)
    }

    private val addCityEvents = Channel<Unit>(Channel.BUFFERED)

    /**
     * Buffered so that render, which cannot suspend, can queue a RETRY with trySend; receiveAsFlow
     * hands each queued event to the merged event flow exactly once.
     */
    private val retryEvents = Channel<Unit>(Channel.BUFFERED)

    /**
     * True while the arrow is shown. It is set only on a data change (animate = true) and cleared
     * by scrolling until the last row is visible.
     */
    private var canScrollDown = false


    override fun setupViews() {

        setStatusBarColor(R.color.c1_1)

        // The adapter shows this view in place of rows once render calls setEmpty(true).
        alarmAdapter.setEmptyView(EmptyView(this).apply {
            setIcon(R.drawable.ic_server_weather)
            setDescription(context.getString(R.string.wetter_alert_noalert))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        })

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            divider(R.color.transparent, 20.dp())
        )
        binding.recyclerView.adapter = alarmAdapter

        binding.llLanguage.setOnClickListener {
            viewModel.setIntent(WeatherAlarmIntent.GO_LANGUAGE)
        }

        binding.llDaily.setOnClickListener {
            viewModel.setIntent(WeatherAlarmIntent.GO_FORECAST)
        }

        binding.llToday.setOnClickListener {
            viewModel.setIntent(WeatherAlarmIntent.GO_TODAY)
        }

        // Scrolling passes animate = false, so it can hide the arrow but never bring it back.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                updateArrowVisibility(manager, false)
            }
        })

        // Re-evaluate the scroll hint whenever the list content changes
        alarmAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Posting waits until the RecyclerView has laid out the new rows; run at once,
                // findLastVisibleItemPosition would still describe the old list.
                binding.recyclerView.post { updateArrowVisibility(layoutManager, true) }
            }
        })

        // Using post to ensure layout is ready
        binding.root.post {
            adsController.load()
        }
        AppHelpers.logStatEvent("dw_alertsdetail_detal_show", null)
    }

    override fun createViewModel(): MviViewModel<*, *> {
        return viewModel
    }

    override fun render(state: WeatherAlarmState) {
        // While loading, the screen keeps showing the previous state untouched.
        if (state.isLoading) {
            return
        }
        binding.group.isVisible = state.hasAddCity
        binding.llAddCity.isVisible = !state.hasAddCity
        // A null alarm gives false, so the empty view appears only for a loaded, empty list: items
        // = [] gives true, while alarm = null gives false and submitList(null) clears the rows.
        alarmAdapter.setEmpty(state.alarm?.items?.isEmpty() ?: false)
        alarmAdapter.submitList(state.alarm?.items)
        val error = state.error.orEmpty()
        // Any non-empty error string shows the retry panel; a null error counts as none.
        binding.emptyState.root.isVisible = error.isNotEmpty()
        val alarm = state.alarm
        // Every render of an incomplete alarm queues another RETRY, so retries keep coming for as
        // long as the view model returns incomplete data.
        if (alarm != null && !alarm.isComplete) {
            retryEvents.trySend(Unit)
        }
    }

    override fun handleEffect(effect: WeatherAlarmEffect) {
        when (effect) {
            is OpenLanguageEffect -> LoadingDialogs.show(this)

            is OpenDailyEffect -> LoadingDialogs.dismiss(this)

            is ShowNetworkErrorEffect -> {
                WeatherUtils.makeCompatToast(
                    applicationContext,
                    this@WeatherAlarmActivity.getString(R.string.wetter_we_toast_network)
                ).show()
            }
            is alarm.GoLanguageEffect -> app.weather.AlarmClickHandler(this, 0)(binding.llLanguage)
            is alarm.GoForecastEffect -> app.weather.AlarmClickHandler(this, 1)(null)
            is alarm.GoTodayEffect -> app.weather.AlarmClickHandler(this, 2)(null)
            is FinishEffect -> finish()
        }
    }

    /**
     * Clicks and channel events map to the same two intents, so the view model cannot tell a tap
     * from an internally queued event.
     */
    override fun createEventFlow(): Flow<WeatherAlarmIntent> =
        merge(
            binding.llAddCity.asClickFlow().map { WeatherAlarmIntent.ADD_CITY },
            binding.emptyState.tvRetry.asClickFlow().map { WeatherAlarmIntent.RETRY },
            addCityEvents.receiveAsFlow().map { WeatherAlarmIntent.ADD_CITY },
            retryEvents.receiveAsFlow().map { WeatherAlarmIntent.RETRY }
        )


    /**
     * With animate = true it recomputes the hint. For example, with 5 rows and row 2 the last
     * visible one, 2 < 4, so the arrow plays; with 0 rows it is hidden. With animate = false it
     * only checks whether the arrow should go away.
     */
    fun updateArrowVisibility(layoutManager: LinearLayoutManager, animate: Boolean) {
        if (animate) {
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount
            canScrollDown = totalItemCount > 0 && lastVisibleItemPosition < totalItemCount - 1

            binding.lottieArrow.isVisible = canScrollDown
            if (canScrollDown) {
                binding.lottieArrow.playAnimation()
            } else {
                binding.lottieArrow.cancelAnimation()
            }
        } else {
            if (canScrollDown) {
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // Hides only once the very last row (here position 4) is visible, not merely near
                // the end.
                if (lastVisibleItemPosition == totalItemCount - 1) {
                    canScrollDown = false
                    binding.lottieArrow.isVisible = false
                    binding.lottieArrow.cancelAnimation()
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen without extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, WeatherAlarmActivity::class.java))
        }
    }

}
