/*
 * Shows a city's daily forecast as a list of cards. The city name is read once from
 * ForecastViewModel; it fills the header, and the header row is hidden when the name is null or
 * empty. Each list emitted by the view model's uiState is submitted to the card adapter while the
 * activity is at least started. Ads load after the first layout pass.
 */
package com.lorlerio.dailyalert.ui.weather.daily

import ads.AdsController
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.base.InjectableActivity
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityWeatherDailyBinding
import app.weather.daily.ForecastViewModel
import daily.WeatherDailyCardAdapter
import daily.WeatherDailyWaringCardAdapter
import ext.dp
import kotlinx.coroutines.launch
import app.tracking2.AppHelpers
import common.viewBinding
import ext.divider

class WeatherDailyActivity : InjectableActivity(1) {

    val binding by viewBinding(ActivityWeatherDailyBinding::inflate)

    /**
     * Held as a Lazy: the first .value in onCreate creates the view model, and later reads return
     * the same instance.
     */
    val viewModel: Lazy<ForecastViewModel> = viewModels()

    /** The day rows (opening a day's detail on click); the card list shows them. */
    @JvmField val headerAdapter: Lazy<app.adapters.DailyWeatherAdapter> =
        lazy { app.weather.daily.WeatherDailyProvider(this, 0).invoke() as app.adapters.DailyWeatherAdapter }

    private val dailyWaringCardAdapter by lazy { WeatherDailyWaringCardAdapter() }

    private val cardAdapter by lazy {
        WeatherDailyCardAdapter(this)
    }

    private val adsController by lazy {
        AdsController(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.c1_1)
        // Read once here, so the header does not follow later changes of the city.
        val city = viewModel.value.city
        val cityName = city?.name
        binding.llCity.isVisible = !cityName.isNullOrEmpty()
        binding.tvCity.text = cityName.orEmpty()
        binding.recyclerView.adapter = cardAdapter
        binding.recyclerView.addItemDecoration(
            divider(R.color.transparent, 8.dp())
        )

        val uiState = viewModel.value.uiState
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and resumes on return, so the
            // latest list is submitted again after the screen comes back.
            uiState.flowWithLifecycle(lifecycle).collect { state ->
                cardAdapter.submitList(state)
            }
        }


        AppHelpers.logStatEvent("dw_daily_show", null)

        // Using post to ensure layout is ready
        binding.root.post {
            adsController.load()
        }

    }

    companion object {
        /**
         * Starts the screen without extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, WeatherDailyActivity::class.java))
        }
    }

}
