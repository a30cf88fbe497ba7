/*
 * Shows the home screen's swipeable city pages and the header bar above them, using a view model
 * shared with the activity. Swipes become SelectPage intents. Each new state is drawn through
 * render, which refreshes the header, swaps the adapter's pages when the list changes and moves
 * the pager to the state's index. A separate state stream drives the animated weather background.
 * That background is paused, resumed and released along with the fragment's lifecycle.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import app.flow2.pageChangeFlow
import app.home.adapter.CityPagesAdapter
import app.popup.ArrowPopupWindow
import app.util2.DateUtils
import app.viewbinding.fragmentViewBinding
import android.content.Intent
import app.tracking2.AppHelpers
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity
import app.binding.CityListItemBinding as CityItemBinding
import com.lorlerio.dailyalert.databinding.FragmentHomeCityPageBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 主界面布局页
 */
class HomeCityPageFragment : BaseHomeCityFragment<HomeCityListState, CityPageIntent, HomeCityEffect>(1) {
    /**
     * Store, extras and factory all come from the activity, so fragments of the same activity
     * share this instance and its state.
     */
    @get:JvmName("pageViewModel") private val viewModel: CityPageViewModel by createViewModelLazy(
        CityPageViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Lazy because requireContext works only once the fragment is attached; the first access
     * happens in initUi.
     */
    private val cityPagesAdapter by lazy {
        CityPagesAdapter(
            requireContext(),
            this,
            onToolbarClicked = {}
        )
    }
    /**
     * Holds at most one location tip popup. render builds one only while this is null, and it is
     * never reset to null here, so the tip appears at most once per fragment instance.
     */
    var tipPopup: ArrowPopupWindow? = null
    private val binding by fragmentViewBinding(FragmentHomeCityPageBinding::bind)

    // 构建 view
    override fun initUi() {
        // ViewPager2 keeps its pages in an inner RecyclerView child, looked up here so its id can
        // be set.
        val recyclerView = binding.viewPager.children.firstOrNull { it is RecyclerView }
        // 给 ViewPager2 内部的 RecyclerView 指定固定 id
        recyclerView?.id = 2147483646
        binding.viewPager.adapter = cityPagesAdapter
        val cityView = binding.cityItem.groupCity
        cityView.visibility = View.VISIBLE
        // Opens the city list dialog. The tag lookup stops repeated taps from stacking a second
        // copy, and any exception from show is dropped rather than crashing the tap.
        binding.cityItem.ivAddCity.setOnClickListener {
            AppHelpers.logEvent("city_item_add_click", null)
            launchWhenReady {
                val cityListFragment = CityListFragment.create()
                val manager = requireActivity().supportFragmentManager
                val tag = cityListFragment.javaClass.simpleName
                if (manager.findFragmentByTag(tag) == null) {
                    try {
                        cityListFragment.show(manager, tag)
                    } catch (_: Exception) {
                    }
                }
            }
        }
        // Same dialog and same duplicate guard as the add button, reached by tapping the city name
        // area.
        binding.cityItem.llCityContainer.setOnClickListener {
            AppHelpers.logEvent("city_item_location_click", null)
            launchWhenReady {
                val fragment = CityListFragment.create()
                val activity = requireActivity()
                val fragmentManager = activity.supportFragmentManager
                val name = fragment.javaClass.simpleName
                if (fragmentManager.findFragmentByTag(name) == null) {
                    try {
                        fragment.show(fragmentManager, name)
                    } catch (_: Exception) {
                    }
                }
            }
        }

        binding.cityItem.ivMenu.setOnClickListener {
            AppHelpers.logEvent("city_item_menu_click", null)
            startActivity(Intent(requireContext(), MenuActivity::class.java))
        }

        binding.cityItem.ivCityOperate.setOnClickListener {
            AppHelpers.logEvent("city_item_operate_icon_click", null)
            // Following the location city for notifications is switched in the city manager.
            startActivity(Intent(requireContext(), CityManagerActivity::class.java))
        }
        // Posted so that requestTransform runs after the pager has laid out its pages.
        binding.root.post {
            binding.viewPager.requestTransform()
        }

        // The current page's effect, looked up by geonameId, is compared with the last one and
        // only passed on after 500 ms without change. Fast swipes therefore update the background
        // once, for the page where they stop. A null effect leaves the previous one on screen.
        viewModel.state
            .map { state -> state.curPage?.city?.let { state.weatherCodeMap[it.geonameId] } }
            .distinctUntilChanged()
            .debounce(500L)
            .onEach { cityWeatherEffect ->
                if (cityWeatherEffect != null) {
                    binding.weatherEffect.update(cityWeatherEffect.weatherEffect)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // 根据住所情况更新 Ui
    private fun CityItemBinding.render(
        index: Int,
        state: HomeCityListState,
        curPage: CityUiPage,
        list: List<CityUiPage>,
        hasLocationCity: Boolean
    ) {
        val city = curPage.city
        val validCity: Boolean = city?.isEnabled ?: false
        indicator.setShowIndicatorSpecial(hasLocationCity)
        indicator.setIndicatorCount(list.size)
        cityName.setText(curPage.name)
        ivCityOperate.isClickable = validCity
        // View.VISIBLE (0) when the page has a city, View.GONE (8) otherwise.
        val iconRes = if (city != null) 0 else 8
        ivCityOperate.visibility = iconRes
        if (city != null) {
            val iconResId = app.ui.cityOperateIcon(city)
            ivCityOperate.setImageResource(iconResId)
        }
        // The tip is offered only when loading has finished, the city is enabled and the state
        // asks for the tip.
        val combined = if (!state.isLoading && validCity && state.shouldShowLocTip) true else false
        if (combined) {
            // Waits 500 ms and then, while resumed, creates the popup and reports OperateTipShown
            // to the view model. After a further 4 s it dismisses the popup if it is still
            // showing. withResumed suspends until the lifecycle is resumed.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500L)
                withResumed {
                    if (tipPopup == null) {
                        tipPopup = ArrowPopupWindow(this@HomeCityPageFragment.requireContext()).apply {
                            showWithArrow(ivCityOperate, ivMenu)
                        }
                        this@HomeCityPageFragment.getViewModel().dispatch(HomeCityIntent.OperateTipShown)
                    }
                }
                delay(4000L)
                withResumed {
                    val popup = tipPopup
                    if (popup != null && popup.isShowing) {
                        popup.dismiss()
                    }
                }
            }
        }
        // The pager's tag stores the hash of the last list given to the adapter. Pages are
        // replaced and fully redrawn only when the new list's hash differs, so re-rendering an
        // equal list costs nothing.
        val parent = binding.viewPager.tag
        val hashCode = list.hashCode()
        val idx = if (parent != hashCode) hashCode else null
        if (idx != null) {
            binding.viewPager.tag = idx
            cityPagesAdapter.cityPages = list
            cityPagesAdapter.notifyDataSetChanged()
        }
        // Jumps without animation, and only when the index differs, so render does not re-select a
        // page already on screen.
        if (binding.viewPager.currentItem != index) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    // 本页不产生 effect
    override fun handleEffect(effect: HomeCityEffect) {
    }

    /**
     * 监听页面切换事件
     */
    override fun intents(): Flow<CityPageIntent> {
        // Every page change dismisses the tip popup. A position equal to the state's curPageIndex,
        // such as one set by render itself, is dropped, so only real user swipes reach the view
        // model.
        return binding.viewPager.pageChangeFlow()
            .onEach { tipPopup?.dismiss() }
            .map { position ->
                if (position != viewModel.state.value.curPageIndex) HomeCityIntent.SelectPage(position) else null
            }
            .filterNotNull()
    }

    // 更新状态更新页面
    override fun render(state: HomeCityListState) {
        // Nothing is drawn while the state has no current page.
        state.curPage?.let { curPage ->
            binding.cityItem.run {
                render(
                    index = state.curPageIndex,
                    state = state,
                    curPage = curPage,
                    list = state.cityPageList,
                    hasLocationCity = state.hasLocationCity
                )
            }
        }
    }

    override fun getViewModel(): CityPageViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the weather effect view's resources once the fragment's view goes away.
        binding.weatherEffect.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops the effect animation while the fragment is not visible.
        binding.weatherEffect.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.weatherEffect.resume()
        // On resume the current city's effect is stamped with the present minute of the day and
        // pushed to the view. Cities in debugCityIds, added by CityStateReducer with switch index
        // 0, are skipped so their effect is not overwritten by the real time. apply changes the
        // effect object held in the state map itself.
        viewModel.state.value.run {
            curPage?.city?.let { city ->
                if (city.geonameId in this.debugCityIds) return@let

                this.weatherCodeMap[city.geonameId]?.let { cityWeatherEffect ->
                    val minutesOfDay = DateUtils.minutesOfDay(System.currentTimeMillis())
                    val payload = cityWeatherEffect.weatherEffect.apply {
                        curMinutesInDay = minutesOfDay
                    }
                    binding.weatherEffect.update(payload)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar height becomes the root's top padding while the other sides keep their
        // padding. The insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            root.setPadding(root.paddingLeft, bars.top, root.paddingRight, root.paddingBottom)
            insets
        }
    }
}
