package com.lorlerio.dailyalert.ui.launcher

import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import ads.AdShowManager
import app.ads.AppOpenAdController
import app.ads.FirebaseConsentManager
import app.ads5.BidWaitPoller
import app.ads5.ConsentHelper
import app.ads4.AdShowController
import app.callback.ResetListener
import app.settings.AppSettings
import app.ui.BaseActivity
import com.google.firebase.sessions.MultiPurposeListener
import com.lorlerio.dailyalert.databinding.ActivityLauncherBinding
import com.lorlerio.dailyalert.ui.main.MainActivity
import com.lorlerio.dailyalert.ui.web.WebActivity
import com.weather.forecast.dailyalert.R
import common.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The launch screen: the app's name over a privacy block with the policy and terms links. After a
 * short pause it settles the ad consent and shows the app-open ad, then opens MainActivity,
 * passing on the extras it was started with, and finishes.
 */
class LauncherActivity : BaseActivity() {
    val binding by viewBinding(ActivityLauncherBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSettings.appLauncherCount++ // the rating prompt waits for the third launch
        // Keeps the privacy block 20 above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, MultiPurposeListener(this, 11))
        binding.tvPolicy.setOnClickListener {
            WebActivity.openWebPage(this, getString(R.string.wetter_index_btn_privacy), PRIVACY_URL)
        }
        binding.tvTerms.setOnClickListener {
            WebActivity.openWebPage(this, getString(R.string.wetter_index_btn_service), TERMS_URL)
        }
        lifecycleScope.launch {
            delay(LAUNCH_DELAY_MS)
            // Consent is settled before any ad is requested: once applied, the ad loads may start.
            if (AppSettings.adUmpChecked) {
                AdShowManager.finished = true
            } else {
                val consent = FirebaseConsentManager(this@LauncherActivity) { AdShowManager.finished = true }
                BidWaitPoller(ConsentHelper.getInstance(this@LauncherActivity), consent, this@LauncherActivity).run()
            }
            // The app-open ad, when its checks let it show; the main screen opens once it is gone.
            val listener = object : ResetListener {
                override fun setEnabled2(enabled: Boolean) {}

                override fun setThreshold(threshold: Float) {}

                override fun reset() = openMain()
            }
            if (AppOpenAdController.showOpenAd("[load] ")) {
                val start = System.currentTimeMillis()
                AdShowController.showAd(OPEN_SCENE, this@LauncherActivity, AdShowController.waitForAdLoad(OPEN_SCENE, listener), start, listener)
            } else {
                openMain()
            }
        }
    }

    private fun openMain() {
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java).apply {
            intent.extras?.let { putExtras(it) }
        })
        finish()
    }

    companion object {
        const val PRIVACY_URL = "https://legal-pages.example/privacy-policy.html"
        const val TERMS_URL = "https://legal-pages.example/terms-service.html"
        private const val LAUNCH_DELAY_MS = 1_000L
        private const val OPEN_SCENE = "on_open"
    }
}
