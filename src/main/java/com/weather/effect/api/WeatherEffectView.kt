/*
 * Wraps a surface view so callers can pass weather parameters to a WeatherEffectController built
 * around this view. Pause, resume and release are forwarded to the controller's surfaceView, so
 * rendering is managed through the controller rather than the view's own lifecycle.
 */
package com.weather.effect.api

import android.content.Context
import android.util.AttributeSet
import com.weather.effect.api.model.WeatherEffect
import com.weather.effect.core.WeatherSurfaceViewImpl
import weather.effect.WeatherEffectController

class WeatherEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WeatherSurfaceViewImpl(context, attrs) {
    @JvmField
    val effectController: WeatherEffectController = WeatherEffectController(this)

    /**
     * 传入天气参数，设置天气特效
     */

    fun update(weatherParams: WeatherEffect) {
        effectController.applyWeather(weatherParams)
    }

    /**
     * 暂停surfaceView的渲染
     */
    fun pause() {
        effectController.surfaceView.onPause()
    }

    /**
     * 恢复surfaceView的渲染
     */
    fun resume() {
        effectController.surfaceView.onResume()
    }

    /**
     * 销毁surfaceView的渲染
     */
    fun release() {
        effectController.surfaceView.onDestroy()
    }
}
