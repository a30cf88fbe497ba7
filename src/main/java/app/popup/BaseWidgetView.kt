package app.popup

import android.view.LayoutInflater
import android.widget.PopupWindow
import app.binding.PopupActionsBinding
import app.binding.PopupArrowBinding
import app.binding.PopupHelpBinding
import app.ui.adapter2.UnitOptionAdapter

/**
 * Lazy initializer of the popups' parts (LazyComponentFactory kinds 0-3, which cannot be built
 * yet); kind 0 inflates the rows of a [WeatherAssistantPopup], kind 1 inflates the arrow tip of an [ArrowPopupWindow],
 * kind 2 builds the list adapter of a [LanguagePopupWindow] (a pick goes to its onSelect and closes
 * it), kind 3 inflates the two-button unit layout of an [ArrowPopupWindow].
 */
class BaseWidgetView(@JvmField val popup: PopupWindow, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> PopupHelpBinding.inflate(LayoutInflater.from((popup as WeatherAssistantPopup).context))
        1 -> PopupArrowBinding.inflate(LayoutInflater.from((popup as ArrowPopupWindow).context))
        2 -> {
            val window = popup as LanguagePopupWindow
            UnitOptionAdapter {
                window.onSelect.invoke(it.unit)
                window.dismiss()
            }
        }
        else -> PopupActionsBinding.inflate(LayoutInflater.from((popup as ArrowPopupWindow).context))
    }
}
