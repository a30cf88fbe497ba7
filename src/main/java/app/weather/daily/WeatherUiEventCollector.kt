/*
 * A single FlowCollector whose integer kind selects one of several handlers, with owner cast to
 * whatever that handler needs: an activity, a fragment, a producer scope or a reference holder.
 * Each emitted value is cast to the type its branch expects, so pairing a kind with the wrong
 * owner or value type fails with a ClassCastException at emit time. Kinds 0–2 and 7 fill adapters
 * or finish screens, 3 forwards values to a channel, 4 keeps one value and stops collection, 5
 * fills the menu's city card, and 6 swaps the main fragment and restarts the task queue. Any other
 * kind opens city search on every value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.weather.daily

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import app.adapters.DailyWeatherAdapter
import app.adapters.HourlyWeatherAdapter
import app.city.City
import app.city.forecast.DaylightCache
import app.common.AdHost
import app.home.EmptyCityFragment
import app.home.HomeCityPageFragment
import app.main.CityListChanged
import app.main.MainEvent
import app.menu.MenuFragment
import app.settings2.SettingsSection
import app.settings2.SettingsState
import app.task.TaskState
import app.tracking2.AppHelpers
import app.ui.adapter2.UnitOptionAdapter
import app.util.UpdateUtils
import app.util2.DateUtils
import app.util2.WeatherUtils
import app.weather.model2.ForecastData
import app.weather.ui.ForecastBundle
import app.weather.ui.HourlyIdle
import app.weather.ui.HourlyLoading
import app.weather.ui.HourlyState
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.main.MainActivity
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity
import com.lorlerio.dailyalert.ui.weather.hourly.WeatherHourlyActivity
import dailydetail.DailyDetailPagerAdapter
import dailydetail.DetailDismissed
import dailydetail.DetailIdle
import dailydetail.DetailItem
import dailydetail.DetailState
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.launch

/**
 * 按 [kind] 分派处理的 Flow 收集器，[owner] 为对应的页面或收集目标。
 */
class WeatherUiEventCollector(
    private val owner: Any?,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Idle events are ignored, so emitting them never changes the list or closes the
                // screen.
                when (val event = value as WeatherUiEvent) {
                    is WeatherUiIdle -> Unit

                    is WeatherDailyCityData -> {
                        val weatherDailyActivity = owner as WeatherDailyActivity
                        // The activity's headerAdapter holder must contain a DailyWeatherAdapter;
                        // the event's list replaces whatever the adapter showed before.
                        val adapter = weatherDailyActivity.headerAdapter.value as DailyWeatherAdapter
                        adapter.submitList(event.dailyItems)
                    }

                    is FinishWeatherUi -> {
                        (owner as WeatherDailyActivity).finish()
                    }
                }
            }

            1 -> {
                when (val detailItem = value as DetailItem) {
                    DetailIdle -> Unit

                    DetailDismissed -> (owner as WeatherDailyDetailActivity).finish()

                    is DetailState -> {
                        val dailyDetailActivity = owner as WeatherDailyDetailActivity
                        val pages = detailItem.pages
                        // An empty page list closes the detail screen instead of showing an empty
                        // pager.
                        if (pages.isEmpty()) {
                            dailyDetailActivity.finish()
                        } else {
                            val binding = dailyDetailActivity.getBinding()
                            // The adapter and tab wiring are created only for the first non-empty
                            // state; later states reuse them and only move the current page.
                            if (binding.viewPager.adapter == null) {
                                binding.viewPager.adapter = DailyDetailPagerAdapter(
                                    dailyDetailActivity,
                                    pages.size
                                )
                                // Keeps one neighbouring page on each side built, so swiping to an
                                // adjacent day does not rebuild it from scratch.
                                binding.viewPager.offscreenPageLimit = 1
                                binding.tabLayout.setViewPager(binding.viewPager, AdHost(detailItem, 10))
                            }

                            // A pending selectedTab takes priority over the view model's
                            // pageIndex, and both are clamped to valid pages. With 7 pages,
                            // selectedTab 9 gives 6; with selectedTab null and pageIndex −1, the
                            // result is 0.
                            val targetIndex = dailyDetailActivity.selectedTab?.coerceIn(0, pages.lastIndex)
                                ?: dailyDetailActivity.viewModel.pageIndex.coerceIn(0, pages.lastIndex)
                            // Clearing the pending tab means it applies once; later states fall
                            // back to the view model's index.
                            dailyDetailActivity.selectedTab = null
                            // Passing false jumps straight to the page without a scroll animation.
                            binding.viewPager.setCurrentItem(targetIndex, false)
                        }
                    }
                }
            }

            2 -> {
                when (val state = value as HourlyState) {
                    HourlyIdle -> Unit

                    is ForecastBundle -> {
                        val hourlyActivity = owner as WeatherHourlyActivity
                        val adapter = hourlyActivity.decorationDelegate.value as HourlyWeatherAdapter
                        // Only ForecastBundle changes the hourly list; the idle and loading states
                        // leave the adapter as it is.
                        adapter.submitList(state.chartData)
                    }

                    HourlyLoading -> Unit
                }
            }

            // send suspends while the channel is full. Because a null cannot go through this
            // channel, it travels as the NULL marker, and the receiving side must map it back to
            // null.
            3 -> {
                // 转发到生产者通道，null 以 NULL 占位
                (owner as ProducerScope<Any>).channel.send(value ?: NULL)
            }

            4 -> {
                // 记录收到的值并中止收集
                (owner as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector, so the code that started collection can
                // recognise its own abort after exactly one value was stored.
                throw AbortFlowException(this)
            }

            5 -> {
                val (city, forecast) = value as Pair<City, ForecastData>
                val card = (owner as MenuFragment).getBinding().cityCard
                val current = forecast.current
                card.tvCityName.text = city.name
                val ivLoc: View = card.ivLoc
                // The location marker shows only for a city flagged as located.
                ivLoc.visibility = if (city.isLocated) View.VISIBLE else View.GONE
                // Day or night is judged in the city's own time zone, which picks the day or night
                // variant of the weather icon.
                val isDaytime = DaylightCache.isDaytime(city, DateUtils.getTimeZone(city.timeZone))
                // The wind speed is split into its number and its unit, which go into separate
                // text views.
                val (valueText, unitText) = WeatherUtils.splitValueAndUnit(current?.windSpeed)
                card.ivWeather.setImageResource(WeatherUtils.getWeatherIconRes(current?.iconCode, isDaytime))
                card.tvCurrentTemp.text = WeatherUtils.getCurrentTempText(current)
                card.tvWeatherDesc.text = WeatherUtils.formatOrDefault(current?.weatherDesc, "--")
                card.tvTempUnit.text = WeatherUtils.getTemperatureUnit()
                card.tvWindValue.text = valueText
                card.tvWindUnit.text = unitText
                // Today's high and low come from the first daily entry; with no daily entries,
                // both text views keep their previous text.
                forecast.daily.firstOrNull()?.let { today ->
                    card.tvMaxTemp.text = WeatherUtils.formatMaxTemp(today.maxTemp, null, 3)
                    card.tvMinTemp.text = WeatherUtils.formatMinTemp(3, today.minTemp)
                }
            }

            6 -> {
                val event = value as MainEvent
                val activity = owner as MainActivity
                if (event is CityListChanged) {
                    val cities = event.cities
                    val currentFragment = activity.getSupportFragmentManager()
                        .findFragmentById(R.id.container)
                    val targetFragment: KClass<out Fragment> = if (cities.isEmpty()) {
                        EmptyCityFragment::class
                    } else {
                        HomeCityPageFragment::class
                    }
                    // The container is replaced only when it is empty or holds a different
                    // fragment class, so repeated list updates do not recreate the page that is
                    // already showing.
                    val needsReplace = currentFragment == null || currentFragment::class != targetFragment
                    if (needsReplace) {
                        // commitNow runs the replacement synchronously, and allowStateLoss lets it
                        // proceed even after the activity's state has been saved.
                        activity.getSupportFragmentManager().commitNow(allowStateLoss = true) {
                            replace(R.id.container, targetFragment.java, null)
                        }
                    }

                    // Tasks restart only when an existing, different fragment gives way to the
                    // home page. For example, the empty-city page showing and the list becoming
                    // one city triggers a restart, while the very first display does not.
                    if (currentFragment != null &&
                        currentFragment.javaClass != targetFragment.java &&
                        targetFragment == HomeCityPageFragment::class
                    ) {
                        val launcher = activity.getLauncher()
                        val updateState = launcher.updateState
                        // When the update state says to skip, AppUpdateTask is removed from the
                        // name map, the ordered list and the pending queue, so the requeue below
                        // cannot bring it back.
                        val skipUpdate = UpdateUtils.shouldSkipUpdate(updateState)
                        val taskQueue = launcher.taskQueue
                        if (skipUpdate) {
                            val appUpdateTask = taskQueue.tasksByName.remove("AppUpdateTask")
                            if (appUpdateTask != null) {
                                taskQueue.taskList.remove(appUpdateTask)
                                taskQueue.pendingTasks.remove(appUpdateTask)
                            }
                        }
                        // 重置所有任务为待执行并重新入队
                        val pendingTasks = taskQueue.pendingTasks
                        // Every named task is reset to PENDING, and the pending queue is refilled
                        // in taskList order.
                        pendingTasks.clear()
                        for (task in taskQueue.tasksByName.values) {
                            task.setState(TaskState.PENDING)
                        }
                        for (task in taskQueue.taskList) {
                            pendingTasks.add(task)
                        }
                        // Both flags are cleared first, so the check below always passes and
                        // runTasks is launched in the queue's own scope.
                        taskQueue.isRunning = false
                        taskQueue.isFinished = false
                        if (!taskQueue.isRunning) {
                            taskQueue.isRunning = true
                            taskQueue.isFinished = false
                            taskQueue.scope.launch {
                                taskQueue.runTasks()
                            }
                        }
                    }

                    // The city count is bucketed for the stat event: 0–1, 2–3, exactly 4, and 5 or
                    // more each log a different event name.
                    val size = cities.size
                    if (size <= 1) {
                        AppHelpers.logStatEvent("dw_citylist_one", null)
                    } else if (size <= 3) {
                        AppHelpers.logStatEvent("dw_citylist_three", null)
                    } else if (size < 5) {
                        AppHelpers.logStatEvent("dw_citylist_three_four", null)
                    } else {
                        AppHelpers.logStatEvent("dw_citylist_five_more", null)
                    }
                }
            }

            7 -> {
                val state = value as SettingsState
                // Only a SettingsSection updates the title and the unit list; other settings
                // states are ignored.
                if (state is SettingsSection) {
                    val unitSettingActivity = owner as UnitSettingActivity
                    unitSettingActivity.getBinding().titleBar.setTitle(state.title)
                    (unitSettingActivity.unitListAdapter.value as UnitOptionAdapter).submitList(
                        state.items
                    )
                }
            }

            else -> {
                // Every value, whatever it is, opens city search from the CityManagerActivity
                // owner.
                com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity.start(owner as CityManagerActivity)
            }
        }
    }
}
