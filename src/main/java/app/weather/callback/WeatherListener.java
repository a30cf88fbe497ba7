/*
 * Callbacks for a weather request's update, failure or cancel; the first two receive a bucket key,
 * ad info and reward info.
 */
package app.weather.callback;

import app.ads.AdInfo;
import app.ads.BucketKey;
import app.tasks.AdRewardInfo;

public interface WeatherListener
{
    void onWeatherUpdate(BucketKey key, AdInfo adInfo, AdRewardInfo rewardInfo);
    void onWeatherFailure(BucketKey key, AdInfo adInfo, AdRewardInfo rewardInfo);
    void onCancel();
}
