/*
 * Shows a home-screen card listing hurricanes with their distance and wind speed, backed by a
 * lazily built adapter. The constructor inflates and checks the layout, inflates the loading view
 * and wires the header, the empty view and the list items to one dispatcher. The first update
 * carrying hurricane data swaps the loader for the list, guarded by loaded. Every such update then
 * rebuilds the rows through setData, which also hides the header when there are none.
 */
package app.weather.widget

import app.flow2.setDebouncedClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HurricaneAdapter
import app.adapters.HurricaneItem
import app.weather.widget.CardAction as ActionDispatcher
import app.airquality.MultiDispatchListener
import app.binding.HourlyItemBinding
import app.binding.SectionHeaderBinding
import app.city.City
import app.flow2.convert
import app.home.HomeCityViewState
import app.popup.ActionHandler
import app.ui2.BaseListAdapter
import app.ui2.ItemClickListener
import app.util2.formatDistance
import app.util2.formatWindDefault
import com.airbnb.lottie.LottieAnimationView
import ext.divider
import com.google.android.material.imageview.ShapeableImageView
import com.weather.forecast.dailyalert.R
import weather.hurricane.HurricaneEntry

class HurricaneCardView(val city: City, context: FragmentActivity) : BaseWidgetView(context, null) {

    private val binding: HourlyItemBinding
    /**
     * Set on the first non-null update so the animation is cancelled and the list revealed only
     * once.
     */
    private var loaded = false

    private val adapter by lazy { HurricaneAdapter() }
    private val loadingAnimation: LottieAnimationView?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_hurricane, this, false).also { addView(it) }

        // Each required child is looked up by id; a missing one throws NullPointerException naming
        // the resource, so a layout change fails at construction rather than later.
        val cardTop = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layout_card_top)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_card_top))
        val header = SectionHeaderBinding.bind(cardTop)
        val loadingStub = androidx.viewbinding.ViewBindings.findChildViewById<ViewStub>(view, R.id.layout_loading)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_loading))
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_list))

        binding = HourlyItemBinding(view as ConstraintLayout, header, loadingStub, recyclerView, 7)
        // This dispatcher serves item taps and the empty view directly, and the more button
        // through a wrapper, so all three reach the same action.
        val durl = ActionDispatcher(4, context, this)

        header.tvTitle.text = context.getString(R.string.wetter_radar_txt_tracking)
        header.tvMore.setDebouncedClickListener(ActionDispatcher(5, durl, this))

        loadingAnimation = loadingStub.inflate().findViewById(R.id.lottie_loading)

        // Inflated without a parent, so it needs the explicit layout params set below.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.include_hurricane_empty, null, false)
        androidx.viewbinding.ViewBindings.findChildViewById<ShapeableImageView>(emptyView, R.id.iv_btn)
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(R.id.iv_btn))
        val ivImg = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(emptyView, R.id.iv_img)
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(R.id.iv_img))
        androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(emptyView, R.id.tv_desc)
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(R.id.tv_desc))
        androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(emptyView, R.id.tv_tip)
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(R.id.tv_tip))

        val emptyLayout = emptyView as ConstraintLayout
        emptyLayout.apply {
            // Auto-mirroring flips the image in right-to-left layouts.
            ivImg.drawable?.isAutoMirrored = true
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
            layoutParams = ConstraintLayout.LayoutParams(-1, -2)
            // Tapping the empty state invokes the dispatcher with null, since no hurricane is
            // selected.
            this.setDebouncedClickListener { durl(null) }
        }

        adapter.apply {
            setEmptyView(emptyLayout)
            // Item taps go to onItemClicked, which looks up the row's hurricane by position.
            itemClickListener = ItemClickListener { a, v, p -> onItemClicked(durl, this@HurricaneCardView, a, v, p) }
        }

        recyclerView.apply {
            adapter = this@HurricaneCardView.adapter
            addItemDecoration(context.divider(R.color.c3, 1.convert(), 18.convert(), 18.convert()))
        }
    }

    private fun setData(data: List<HurricaneEntry>) {
        (binding.layoutCardTop as SectionHeaderBinding).root.isVisible = data.isNotEmpty()

        val dataItems = data.map {
            // Distance is divided by 1000 before formatting with a km unit, so 12000 becomes 12;
            // the pair's two parts are then joined into one string.
            val distancePair = (it.distance / 1000).formatDistance("km", "--")
            val distance = distancePair.first + distancePair.second
            // Wind speed is formatted in the hurricane's own unit, joined the same way and passed
            // as the row's third text.
            val windPair = it.hurricane.let { hur -> hur.windSpeed.formatWindDefault(hur.windUnit) }
            val subtitle = windPair.first + windPair.second

            // A missing title or subtitle becomes an empty string.
            HurricaneItem(it.hurricane.title.orEmpty(), it.hurricane.subtitle.orEmpty(), subtitle, distance, it.hurricane)
        }

        adapter.setData(dataItems)
        adapter.setLoaded(true)
    }

    override suspend fun update(state: HomeCityViewState) {
        // A null hurricane list leaves the card untouched, so it stays in its loading state until
        // data arrives.
        state.hurricane?.let {
            if (!loaded) {
                loadingAnimation?.cancelAnimation()

                (binding.layoutLoading as ViewStub).isGone = true
                (binding.rvList as RecyclerView).isVisible = true
                loaded = true
            }

            // Elements that are not HurricaneEntry are dropped before display.
            setData(it.filterIsInstance<HurricaneEntry>())
        }
    }

    companion object {

        @JvmStatic
        fun onItemClicked(handler: ActionDispatcher, card: HurricaneCardView, adapter: BaseListAdapter, view: View, position: Int) {
            // If the item is null, the dispatcher receives null.
            val data = card.adapter.getItem(position) as HurricaneItem?
            handler.invoke(data?.hurricane)
        }

        @JvmStatic
        fun onMoreClicked(handler: ActionDispatcher, card: HurricaneCardView, view: View) {
            // Uses the first row's hurricane, or null when that item is null.
            handler.invoke((card.adapter.getItem(0) as HurricaneItem?)?.hurricane)
        }
    }
}
