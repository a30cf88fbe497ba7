/*
 * City search screen built on an MVI base. buildSearchFlow merges text edits, search taps, locate
 * taps and picked cities into intents for CitySearchViewModel. renderState chooses one of three
 * panels from each state. handleEffect shows or dismisses a tagged loading dialog and returns to
 * MainActivity after a successful selection. Picks from all three adapters go through addCity,
 * which sends a city–source pair into intentChannel. setupViews sends a Unit into that channel
 * first.
 */
package com.lorlerio.dailyalert.ui.city.searchcity

import app.ui.adapter.SuggestGroupAdapter as RecommendCityAdapter
import app.ui.adapter.CitySearchAdapter as SearchResultAdapter
import app.ui.adapter.LocationAdapter as SuggestCityAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.location.City
import app.citysearch.CityClickNoOp
import app.citysearch.CityClickNoOpB
import app.citysearch.CityPage
import app.citysearch.CitySearchViewModel
import app.citysearch.CitySearchViewState
import app.citysearch.CitySelectSuccess
import app.dialog.LoadingDialog
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.weather.forecast.dailyalert.R
import app.binding.ScreenWithBannerBinding as ActivityCitySearchBinding
import com.lorlerio.dailyalert.ui.main.MainActivity
import app.flow2.DimensionConverter
import ext.clicks
import ext.textChanges
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.location.LocationPermissionRequester as LocationHelper
import app.citysearch.CityClickListenerImpl
import app.citysearch.SearchQuery
import app.citysearch.SelectCity
import kotlinx.coroutines.flow.filterIsInstance
import mvi.MviViewModel
import mviui.BaseMviActivity
import app.tracking2.AppHelpers
import common.viewBinding
import kotlin.time.Duration.Companion.milliseconds

class CitySearchActivity : BaseMviActivity<CitySearchViewState, CityPage>(2) {

    /**
     * Assigned in onCreate after super returns; presenter reads null until then.
     */
    lateinit var locationHelper: LocationHelper

    val viewModel: CitySearchViewModel by viewModels()

    val binding by viewBinding(ActivityCitySearchBinding::inflate)

    /**
     * All three adapters are lazy and built on first use. Each passes its pick and source code to
     * addCity.
     */
    val recommendAdapter by lazy { RecommendCityAdapter { city, source -> addCity(city as City, source) } }

    val searchResultAdapter by lazy { SearchResultAdapter { city, source -> addCity(city as City, source) } }

    val suggestAdapter by lazy { SuggestCityAdapter { city, source -> addCity(city as City, source) } }

    /**
     * Carries both Unit and Pair<City, Int>, hence the Any type. With a buffer, sends from
     * lifecycleScope rarely suspend.
     */
    val intentChannel = Channel<Any>(Channel.BUFFERED)
    /** Where a picked city goes (as `city to isLocation`); the intents above read it. */
    val searchChannel get() = intentChannel
    val binding4 get() = binding
    /** The location requester once onCreate has made it. */
    val presenter: LocationHelper? get() = if (::locationHelper.isInitialized) locationHelper else null

    /**
     * Each call sends the pick, launches AddCityAction and logs the add event. For example, source
     * 3 also logs the country event, source 4 also logs the world event, and any other source logs
     * nothing more.
     */
    fun addCity(city: City, source: Int) {
        lifecycleScope.launch { intentChannel.send(city to source) }
        // The add-city interstitial (INT_ADD_CITY) shows while the pick is saved.
        lifecycleScope.launch { app.citysearch.AddCityAction(this@CitySearchActivity).run() }
        AppHelpers.logEvent("dw_citysearch_search_cityadd", null)
        if (source != 3) {
            if (source == 4) {
                AppHelpers.logEvent("dw_citysearch_click_rec_world", null)
            }
        } else {
            AppHelpers.logEvent("dw_citysearch_click_rec_country", null)
        }
    }

    /** A result row's pick from the adapters CitySearchCallbackFactory builds (the row's city and its source). */
    fun onCitySelected(city: City, source: Int) = addCity(city, source)

    override fun handleEffect(effect: CityPage) {
        when (effect) {
            // A search or a locate is running, then done: the loading dialog shows meanwhile.
            is CityClickNoOpB -> if (supportFragmentManager.findFragmentByTag("loading") == null) {
                LoadingDialog().show(supportFragmentManager, "loading")
            }
            is CityClickNoOp -> (supportFragmentManager.findFragmentByTag("loading") as? LoadingDialog)?.dismissSafely()
            is CitySelectSuccess -> {
                val intent = Intent(this, MainActivity::class.java)
                // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward and
                // activities above it are cleared instead of a new instance being created.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
        }
    }

    @OptIn(FlowPreview::class)
    override fun buildSearchFlow(): Flow<Any> {
        val etInput = binding.searchBar.etInput
        // Clear-button visibility updates on every keystroke before the debounce. For example,
        // typing "Lon" quickly emits "Lon" only once 400 ms pass without change, and a later "Lon
        // " trims to the same value, so it is dropped.
        val queryChanges = etInput.textChanges()
            .onEach { binding.searchBar.ivClear.isVisible = !it.isNullOrEmpty() }
            .debounce(400.milliseconds)
            .map { it?.toString()?.trim().orEmpty() }
            .distinctUntilChanged()
        // Taps read the current text with no debounce or distinct check, so repeated taps resend
        // the same query.
        val searchClicks = binding.searchBar.tvSearch.clicks()
            .map { etInput.text?.toString()?.trim().orEmpty() }
        val locateClicks = binding.layoutDefault.llyLocate.clicks()
        // Texts become searches, a locate tap the locate intent and a picked city (source 2: a located
        // one) its selection; the first Unit only opens the stream.
        return merge(queryChanges.map { SearchQuery(it) }, searchClicks.map { SearchQuery(it) },
            locateClicks.map { CityClickListenerImpl.INSTANCE },
            intentChannel.receiveAsFlow().filterIsInstance<Pair<City, Int>>().map { SelectCity(it.first, it.second == 2) })
    }

    override fun renderState(state: CitySearchViewState) {
        state.curCity?.let { binding.layoutDefault.tvLocation.text = it.name }

        val query = state.search
        val searchResults = state.citySearch
        val suggestCities = state.cityLocation
        // A typed query counts as searching even with no results yet. For example, query "" with
        // empty results and a non-empty location list shows only the suggest panel, and all empty
        // shows the default panel with recommended cities.
        val hasSearch = query.isNotEmpty() || searchResults.isNotEmpty()
        val showSuggest = !hasSearch && suggestCities.isNotEmpty()

        // Exactly one of the three panels is visible for any state.
        binding.layoutDefault.root.isVisible = !hasSearch && !showSuggest
        binding.layoutResult.getRoot().isVisible = hasSearch // the FrameLayout (the field `root` is its empty hint)
        binding.layoutSuggest.root.isVisible = showSuggest

        if (hasSearch) {
            val empty = searchResults.isEmpty()
            searchResultAdapter.submitList(searchResults)
            val result = binding.layoutResult
            result.rvList.isVisible = !empty
            // The empty hint only shows for a typed query without results
            result.llEmpty.isVisible = empty && query.isNotEmpty()
        } else if (showSuggest) {
            suggestAdapter.submitList(suggestCities)
        } else {
            recommendAdapter.submitList(state.citySuggest)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationHelper = LocationHelper(this, lifecycleScope)
    }

    override fun createPresenter(): MviViewModel<*, *> = viewModel

    override fun setupViews() {
        setStatusBarColor(R.color.c1_1)

        val searchBar = binding.searchBar
        searchBar.ivBack.setOnClickListener { finish() }
        searchBar.ivClear.setOnClickListener { searchBar.etInput.setText("") }

        // Shared by the result and suggest lists: thickness comes from convertDimension(1, 1) and
        // both insets from convertDimension(1, 16).
        val divider = app.ui.dividerDecoration(
            this,
            R.color.c4,
            DimensionConverter.convertDimension(1, 1).toInt(),
            DimensionConverter.convertDimension(1, 16).toInt(),
            DimensionConverter.convertDimension(1, 16).toInt()
        )

        val rvRecommend = binding.layoutDefault.rvRecommend
        // A transparent divider serves only as spacing between recommended items.
        val spacing = MaterialDividerItemDecoration(this, MaterialDividerItemDecoration.VERTICAL)
        spacing.dividerColor = getColor(R.color.transparent)
        spacing.dividerThickness = DimensionConverter.convertDimension(1, 14).toInt()
        rvRecommend.addItemDecoration(spacing)
        rvRecommend.adapter = recommendAdapter

        val rvList = binding.layoutResult.rvList
        rvList.adapter = searchResultAdapter
        rvList.addItemDecoration(divider)

        val rvSuggest = binding.layoutSuggest.rvSuggest
        rvSuggest.adapter = suggestAdapter
        rvSuggest.addItemDecoration(divider)

        // Posting defers focus until the view is attached and laid out.
        binding.root.post { binding.searchBar.etInput.requestFocus() }

        lifecycleScope.launch { intentChannel.send(Unit) }
        AppHelpers.logEvent("dw_citysearch_show", null)
    }

    companion object {
        @JvmStatic
        fun start(context: android.content.Context) =
            context.startActivity(Intent(context, CitySearchActivity::class.java))
    }

}
