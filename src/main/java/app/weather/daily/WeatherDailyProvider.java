/*
 * Builds one of two RecyclerView adapters for a WeatherDailyActivity on demand, as a Function0
 * whose index picks the branch. Index 0 creates a fresh DailyWeatherAdapter wired to a new
 * ActionHandler for the activity. Any other index puts the activity's existing header adapter, as
 * the sole child, into a new ConcatAdapter.
 */
package app.weather.daily;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;

import app.adapters.DailyWeatherAdapter;
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity.Companion;
import app.popup.ActionHandler;

import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity;

import kotlin.jvm.functions.Function0;

public final class WeatherDailyProvider implements Function0 {

    /**
     * 0 yields a new DailyWeatherAdapter; any other value, such as 1, yields the ConcatAdapter.
     */
    public final int index;

    public final WeatherDailyActivity activity;

    public WeatherDailyProvider(WeatherDailyActivity weatherDailyActivity, int index) {
        this.index = index;
        this.activity = weatherDailyActivity;
    }

    // Case 0 builds the daily adapter; any other case wraps the activity's adapter in a k_2.
    @Override
    public final Object invoke() {
        Object result;
        WeatherDailyActivity weatherDailyActivity = this.activity;
        switch (this.index) {
            case 0:
                Companion weatherNavigation = WeatherDailyActivity.Companion;
                ActionHandler actionHandler = new ActionHandler(weatherDailyActivity, 8);
                result = new DailyWeatherAdapter(actionHandler);
                break;
            default:
                Companion weatherNavigation2 = WeatherDailyActivity.Companion;
                // The header adapter is fetched through getValue() only when invoke runs, and it
                // becomes the single child of the ConcatAdapter.
                RecyclerView.Adapter[] adapters = {(DailyWeatherAdapter) weatherDailyActivity.headerAdapter.getValue()};
                result = new ConcatAdapter(adapters);
                break;
        }
        return result;
    }
}
