/*
 * Shows a focusable list of languages, building its view binding through LazyViewFactory kind 0
 * and its adapter through BaseWidgetView kind 2. Every LanguageUnit except CN becomes an option,
 * and the entry matching the current locale is marked. ActionHandler kind 0 sends a chosen
 * option's unit to onSelect and dismisses this window.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import app.ui.adapter2.UnitOptionAdapter
import app.weather.AlarmClickHandler
import app.binding.RecyclerFrameBinding
import options.LanguageOption
import units.LanguageUnit
import app.util2.LocaleUtils

class LanguagePopupWindow(
    context: Context,
    @JvmField val onSelect: AlarmClickHandler
) : PopupWindow(context) {

    @JvmField
    val adapter: Lazy<Any>

    init {
        val binding = lazy(LazyViewFactory(context, 0))
        adapter = lazy(BaseWidgetView(this, 2))

        setContentView((binding.value as RecyclerFrameBinding).root)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches do not close the popup, but it still takes focus.
        isOutsideTouchable = false
        isFocusable = true

        val bindingRef = binding.value as RecyclerFrameBinding
        bindingRef.rvList.setAdapter(adapter.value as UnitOptionAdapter)

        val currentLang = LanguageUnit.fromCode(LocaleUtils.currentLanguageCode())
        // CN is left out, so when the current language resolves to CN, no option is marked.
        val languages = LanguageUnit.entries.filter { it != LanguageUnit.CN }
        val items = languages.map {
            LanguageOption(context.getString(it.titleRes()), currentLang == it, it)
        }
        (adapter.value as UnitOptionAdapter).setItems(items)
    }
}
