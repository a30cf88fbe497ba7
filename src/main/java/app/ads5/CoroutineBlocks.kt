package app.ads5

import kotlinx.coroutines.CoroutineScope

/**
 * A suspend lambda written as a Java class (SuspendLambda implementing Function2 of scope and
 * continuation) as the block that launch and async take.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asBlock(): suspend CoroutineScope.() -> T =
    this as suspend CoroutineScope.() -> T

/** Request parameters from alternating keys and values. */
fun paramsOf(vararg keysAndValues: String): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    for (i in 0 until keysAndValues.size - 1 step 2) map[keysAndValues[i]] = keysAndValues[i + 1]
    return map
}

/** RelativeLayout params of the given size with one layout rule. */
fun layoutParamsWithRule(width: Int, height: Int, rule: Int): android.widget.RelativeLayout.LayoutParams =
    android.widget.RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }

/** Reports an ad event with the event copy of the ad to a placement's listener. */
fun app.weather.callback.WeatherListener.onEvent(key: app.ads.BucketKey, info: app.ads.AdInfo, reward: app.tasks.AdRewardInfo?) =
    onWeatherUpdate(key, info, reward)

/** A coroutine body with its scope, for launchers that take the block untyped. */
fun scopeBlock(block: suspend CoroutineScope.() -> Unit): Any = block
