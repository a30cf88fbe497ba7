/*
 * Serves as one scroll listener for three uses, selected by type, and casts target to match. Type
 * 0 refreshes the alarm activity's arrow on each scroll. Type 1 moves the desktop widget's
 * indicator to the first visible item once scrolling settles. Type 2 recomputes a FastScroller's
 * scrollbar needs and thumb geometry. A target that does not match its type throws
 * ClassCastException, and any other type does nothing.
 */
package app.weather

import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity
import com.lorlerio.dailyalert.widgets.IndicatorView
import app.weather.widget.DesktopWeatherWidget
import kotlin.math.min

class AlarmScrollListener(
    private val target: Any,
    private val type: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            1 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisible = manager.findFirstVisibleItemPosition()
                    val binding = (target as DesktopWeatherWidget).binding
                    val dotsIndicator = binding.indicator as IndicatorView
                    // findFirstVisibleItemPosition returns -1 when nothing is visible, and that
                    // value is passed through unchanged.
                    dotsIndicator.setSelectedIndex(firstVisible)
                }
            }
            else -> Unit
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val activity = target as WeatherAlarmActivity
                // Called for every scroll delta, with animate false.
                activity.updateArrowVisibility(layoutManager, animate = false)
            }
            2 -> {
                // Recompute scrollbar visibility and thumb geometry from the current offsets
                val controller = target as FastScroller
                val r = controller.mRecyclerView
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val verticalRange = r.computeVerticalScrollRange()
                val horizontalRange = r.computeHorizontalScrollRange()
                val verticalTrack = controller.mRecyclerViewHeight
                // A bar is needed only when content exceeds the view and the view is at least the
                // minimum range; for example, range 1000 with height 1000 gives no bar.
                controller.mNeedVerticalScrollbar = verticalRange - verticalTrack > 0 && verticalTrack >= controller.mScrollbarMinimumRange
                val horizontalTrack = controller.mRecyclerViewWidth
                controller.mNeedHorizontalScrollbar = horizontalRange - horizontalTrack > 0 && horizontalTrack >= controller.mScrollbarMinimumRange
                // With neither bar needed, the state is reset to 0 unless it is already 0.
                if (!controller.mNeedVerticalScrollbar && !controller.mNeedHorizontalScrollbar) {
                    if (controller.mState != 0) {
                        controller.setState(0)
                    }
                } else {
                    if (controller.mNeedVerticalScrollbar) {
                        // Example: track 1000, offset 1000, range 4000 gives (500 + 1000) * 1000 /
                        // 4000 = 375; the 2.0f makes this float math before truncating.
                        controller.mVerticalThumbCenterY = ((verticalTrack / 2.0f + verticalOffset) * verticalTrack / verticalRange).toInt()
                        // Integer math: 1000 * 1000 / 4000 = 250, capped at the track length so a
                        // short range cannot make the thumb larger than the view.
                        controller.mVerticalThumbHeight = min(verticalTrack, verticalTrack * verticalTrack / verticalRange)
                    }
                    if (controller.mNeedHorizontalScrollbar) {
                        controller.mHorizontalThumbCenterX = ((horizontalTrack / 2.0f + horizontalOffset) * horizontalTrack / horizontalRange).toInt()
                        controller.mHorizontalThumbWidth = min(horizontalTrack, horizontalTrack * horizontalTrack / horizontalRange)
                    }
                    // Only states 0 and 1 move to 1; any other state is left as it is.
                    if (controller.mState == 0 || controller.mState == 1) {
                        controller.setState(1)
                    }
                }
            }
            else -> Unit
        }
    }
}
