/*
 * Shows the search bar's clear button only while the input has non-blank text.
 */
package app.citysearch

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity

/**
 * Null, empty and whitespace-only text all set the button to GONE, so it takes no layout space.
 */
class ClearButtonVisibility(private val activity: CitySearchActivity) {
  // 输入为空时隐藏清除按钮
  fun update(text:CharSequence?) {
    (activity.binding4.layoutSearch.ivClear as ShapeableImageView).visibility =
        if (text.isNullOrBlank()) View.GONE else View.VISIBLE
  }
}
