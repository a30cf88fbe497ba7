/*
 * Turns each emitted view event into an item for a downstream collector, and the emitted view
 * itself is not used. Type 0 sends a SearchQuery built from the current input text. Any other type
 * sends the result of the presenter's permission request.
 */
package app.citysearch

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity
import kotlinx.coroutines.flow.FlowCollector

class SearchFlowCollector(
  private val delegate: FlowCollector<Any?>,
  private val activity: CitySearchActivity,
  private val type: Int
) : FlowCollector<View> {
  override suspend fun emit(       value:  android.view.View,
  ) {
    when (type) {
      // 0: 按输入框文本搜索
      0 -> {
        delegate.emit(
            SearchQuery(
                keyword = (activity.binding4.layoutSearch.etInput as AppCompatEditText).text.toString()
            )
        )
      }

      else -> {
        // If presenter is null, this sends null downstream.
        delegate.emit(activity.presenter?.requestPermissions())
      }
    }
  }
}
