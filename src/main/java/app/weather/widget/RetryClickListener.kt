/*
 * Every click, whatever the tag, runs the owner's onRetry action.
 */
package app.weather.widget

import android.view.View

class RetryClickListener(val owner: DailyForecastView, val tag: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (tag) {
            0 -> owner.onRetry.invoke()
            else -> owner.onRetry.invoke()
        }
    }
}
