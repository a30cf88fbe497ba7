/*
 * Callbacks for each kind of weather alert. Each takes ad info, except that the rain amount call
 * also takes a double and the wind call takes reward info instead.
 */
package app.weather.callback;

import app.ads.AdInfo;
import app.tasks.AdRewardInfo;

public interface AlertListener
{
    void onStormAlert(AdInfo adInfo);
    void onFrostAlert(AdInfo adInfo);
    void onRainAmount(double amount, AdInfo adInfo);
    void onHeatAlert(AdInfo adInfo);
    void onWindAlert(AdRewardInfo rewardInfo);
    void onFloodAlert(AdInfo adInfo);
}
