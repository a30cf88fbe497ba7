/*
 * Shows forecast detail pages in a ViewPager, with a tab strip whose labels show the weekday over
 * the date. The pager adapter and the tabs are built once, from the first tabs list the view
 * model's state emits. The page opened is the one saved in the instance state, falling back to the
 * view model's pageIndex. onSaveInstanceState writes the current page under the same key onCreate
 * reads, so recreation keeps the chosen day. start passes the city and an optional page index as
 * extras.
 */
package com.lorlerio.dailyalert.ui.weather.daily.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.city.City
import app.ui.base.InjectableActivity
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityWeatherDailyDetailBinding
import dailydetail.DailyDetailViewModel
import dailydetail.WeatherDailyDetailAdapter
import kotlinx.coroutines.launch
import app.tracking2.AppHelpers
import common.viewBinding

class WeatherDailyDetailActivity : InjectableActivity(2) {

    /**
     * Null when nothing was saved or the saved value was negative; then the view model's pageIndex
     * decides the first page.
     */
    var selectedTab: Int? = null

    val binding by viewBinding(ActivityWeatherDailyDetailBinding::inflate)

    val viewModel: DailyDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields -1, and takeIf turns any negative value into null.
        selectedTab = savedInstanceState?.getInt(
            "4PENxcWvkYpwVAl", -1
        )?.takeIf { it >= 0 }
        setStatusBarColor(R.color.c1_1)
        // The view event is logged unless the boolean extra is present and true.
        if (!intent.getBooleanExtra(
            "4PxcWYVAl"
                , false
        )) {
            AppHelpers.logStatEvent("dw_daily_show", null)
        }

        val city = viewModel.city
        val cityName = city?.name
        binding.llCity.isVisible = !cityName.isNullOrEmpty()
        binding.tvCity.text = cityName.orEmpty()
        // A tap on a tab moves the pager to the same position.
        binding.tabLayout.setOnTabSelectListener { position ->
            binding.viewPager.currentItem = position
        }

        val state = viewModel.state
        lifecycleScope.launch {
            state.flowWithLifecycle(lifecycle).collect { tabs ->
                if (binding.viewPager.adapter == null) {
                    binding.viewPager.adapter = WeatherDailyDetailAdapter(this@WeatherDailyDetailActivity, tabs)
                    binding.tabLayout.setViewPager(binding.viewPager, tabs.map { "${it.week}\n${it.date}" })
                    (selectedTab ?: viewModel.pageIndex).let { binding.viewPager.setCurrentItem(it, false) }
                }
            }
        }

        binding.root.post {
            app.controller.SwitchRunnable(this, 7).run()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only after the pages exist; before that, nothing is stored and a restore falls
        // back to pageIndex.
        if (binding.viewPager.adapter != null) {
            outState.putInt(
            "4PENxcWvkYpwVAl", binding.viewPager.currentItem )
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, WeatherDailyDetailActivity::class.java))
        }

        /** Opens the detail of [city], on the day at [pageIndex] (the first one when null). */
        fun start(context: Context, city: City, pageIndex: Int?) {
            val intent = Intent(context, WeatherDailyDetailActivity::class.java).putExtra("rISU2aP3ipNFW4u", city)
            // A null pageIndex adds no extra, so the view model's default page applies.
            pageIndex?.let { intent.putExtra(DailyDetailViewModel.PAGE_KEY, it) }
            context.startActivity(intent)
        }
    }
}
