package com.lorlerio.dailyalert.ui.adfs

import app.ads3.NativeAdCallback
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.ui.BaseActivity
import com.bumptech.glide.e_2
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityAdfsintBinding
import kotlinx.coroutines.launch
import app.util2.CountdownTimer
import util.viewBinding

class AdfsintActivity : BaseActivity(R.layout.activity_adfsint) {

    val binding by viewBinding(ActivityAdfsintBinding::bind)

    var nativeCallback: NativeAdCallback? = null

    val countdown = CountdownTimer(
        lifecycleScope,
        { seconds -> binding.tvCountdown.text = "${seconds}s" },
        {
            binding.tvCountdown.text = ""
            binding.llClose.isEnabled = true
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.black)

        // pendingCallback is a one-time hand-off. It is cleared after reading, so a recreated
        // activity finds null and finishes instead of showing the same ad again.
        val callback = pendingCallback
        if (callback == null) {
            finish()
        } else {
            nativeCallback = callback
            pendingCallback = null

            // Load the native ad into its container
            val container = binding.nativeView
            val adRef = callback.adRef
            val placement = callback.placement
            val adStyle = callback.adStyle
            val adUnitId = callback.adUnitId
            val showListener = callback.showListener
            lifecycleScope.launch {
                // The loaded ad is kept in adRef so onDestroy can destroy it, even if this
                // activity is the one that ends first.
                adRef.element = adStyle.load(
                    this@AdfsintActivity, container, adUnitId, placement, callback, showListener
                )
            }

            e_2.a0(binding.llClose) { finish() }
            // Close stays disabled until the countdown's finish callback clears the text and
            // enables it. "4s" shows before the first tick.
            binding.tvCountdown.text = "4s"
            binding.llClose.isEnabled = false

            // Start the countdown once
            if (!countdown.isRunning) {
                // The flags are set before launching, so the guard stops a second start for this
                // timer.
                countdown.isRunning = true
                countdown.isFinished = false
                countdown.scope.launch { countdown.countDown() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeCallback?.let { callback ->
            callback.adRef.element?.destroy()
            callback.showListener?.release()
        }
        nativeCallback = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is blocked until the countdown ends, unless the ad allows it
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && !countdown.isFinished) {
            // A null callback counts as not handled, so Back is swallowed while the countdown
            // runs.
            if (nativeCallback?.handled != true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        var pendingCallback: NativeAdCallback? = null
    }

}
