/*
 * Shows a native ad handed over through the static pendingCallback, then keeps the close button
 * disabled until a countdown ends. onCreate moves the callback into nativeCallback, clears the
 * static slot, launches InterstitialShowJob into binding.nativeView and starts the CountdownTimer.
 * The timer's finish block clears the time text and enables llClose. Until then onKeyDown swallows
 * Back unless the callback reports it handled. onDestroy destroys the shown ad result and resets
 * its listener.
 */
package com.lorlerio.dailyalert.ui.adfs

import app.ads3.InterstitialShowJob
import app.ads3.NativeAdCallback
import bannerads.AdShowResult
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.ui.BaseActivity
import com.weather.forecast.dailyalert.R
import app.binding.AvatarCardBinding as ActivityAdfsintBinding
import kotlinx.coroutines.launch
import app.util2.CountdownTimer
import common.viewBinding
import app.adfs.ui.AdfsintCountdownHandler
import app.util2.CountdownJob

class AdfsintActivity : BaseActivity(R.layout.activity_adfsint) {

    val binding by viewBinding(ActivityAdfsintBinding::inflate)

    var nativeCallback: NativeAdCallback? = null

    /**
     * Runs in lifecycleScope, so the countdown coroutine is cancelled with the activity.
     */
    val countdown = CountdownTimer(
        lifecycleScope,
        AdfsintCountdownHandler(this, 0),
        {
            binding.tvTime.text = ""
            binding.llClose.isEnabled = true
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.black)

        // A missing callback leaves nothing to show, so the screen closes at once.
        val callback = pendingCallback
        if (callback == null) {
            finish()
        } else {
            nativeCallback = callback
            // The slot is cleared so a later launch cannot reuse this callback; this instance
            // keeps its own reference for onKeyDown and onDestroy.
            pendingCallback = null

            // Load the native ad into its container
            val container = binding.nativeView
            val adRef = callback.result
            val placement = callback.positionId
            val adStyle = callback.adConfig
            val adUnitId = callback.tag
            val showListener = callback.showListener
            lifecycleScope.launch {
                InterstitialShowJob(
                    adRef, adUnitId, this@AdfsintActivity, container, placement, adStyle, callback, showListener
                ).invoke(this)
            }

            binding.llClose.setOnClickListener { finish() }
            binding.tvTime.text = "4s"
            // The countdown's finish block reverses both of these.
            binding.llClose.isEnabled = false

            // Start the countdown once
            if (!countdown.running) {
                // Both flags are set before the job launches: running blocks a second start, and
                // finished stays false until the timer completes, so Back stays blocked meanwhile.
                countdown.running = true
                countdown.finished = false
                countdown.scope.launch { CountdownJob(countdown).run(this) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If element is null, nothing is destroyed, but the listener is still reset.
        nativeCallback?.let { callback ->
            (callback.result.element as AdShowResult?)?.destroy()
            callback.showListener?.reset()
        }
        nativeCallback = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is blocked until the countdown ends, unless the ad allows it
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && !countdown.finished) {
            // A null callback or handled counts as not handled, so the key press is consumed.
            if (nativeCallback?.handled != true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * The caller must set this before starting the activity; it lives in the companion, so it
         * outlives any one instance.
         */
        var pendingCallback: NativeAdCallback? = null
    }

}
