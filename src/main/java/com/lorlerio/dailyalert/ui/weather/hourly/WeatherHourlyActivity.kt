/*
 * Hourly forecast screen of one city: it shows the city row only when the view model holds a named
 * city, sets the list's adapter and collects the view model's uiState through collectHourly for as
 * long as the lifecycle scope lives. The list's ConcatAdapter is built lazily by
 * LazyComponentFactory kind 10.
 */
package com.lorlerio.dailyalert.ui.weather.hourly

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.adapters.HourlyWeatherAdapter
import app.popup.LazyComponentFactory
import app.weather.ui.HourlyBindingFactory
import app.weather.ui.HourlyViewModel
import app.weather.ui.collectHourly
import app.ui.base.InjectableActivity
import common.viewBinding
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.launch

/**
 * Hourly forecast of one city, opened by WeatherHourlyLauncher with the city as an extra.
 */
class WeatherHourlyActivity : InjectableActivity(3) {

    val binding by viewBinding(HourlyBindingFactory)

    /** The day list adapter; LazyComponentFactory kind 10 wraps it into the ConcatAdapter shown. */
    val decorationDelegate: Lazy<HourlyWeatherAdapter> = lazy { HourlyWeatherAdapter() }

    private val concatAdapter by lazy { LazyComponentFactory(this, 10).invoke() as ConcatAdapter }

    private val viewModel: HourlyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.c1_1)
        // A null city or a null or empty name hides the city row, and the text falls back to
        // empty.
        val cityName = viewModel.city?.name
        binding.llCity.isVisible = !cityName.isNullOrEmpty()
        binding.tvCity.text = cityName.orEmpty()
        // This first read of concatAdapter is what builds it.
        binding.rvHourly.adapter = concatAdapter
        lifecycleScope.launch { collectHourly(this@WeatherHourlyActivity, viewModel.uiState, this@WeatherHourlyActivity) }
        // Posted to the root view, so it runs on the main thread after onCreate has returned.
        binding.root.post(app.controller.SwitchRunnable(this, 8))
    }
}
