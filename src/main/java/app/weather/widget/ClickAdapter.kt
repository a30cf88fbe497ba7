package app.weather.widget

import android.view.View
import app.radar.CityOpenAction

/**
 * 点击事件适配器 — ClickAdapter.
 * Click adapter — ClickAdapter.
 *
 * 将 View 点击转换为 Lambda 调用。
 * Convert View click to Lambda call.
 */
class ClickAdapter(
    /** 点击动作 / Click action */
    private val action: CityOpenAction
) : (View) -> Unit {
    /**
     * The view argument is ignored. This lets a CityOpenAction be passed where a (View) -> Unit
     * click handler is expected.
     */
    override fun invoke(view: View) {
        action.invoke()
    }
}
