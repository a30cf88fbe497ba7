package com.lorlerio.dailyalert.ui.launcher

import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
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
 * The launch screen: the app's name over a privacy block with the policy and terms links. It opens
 * MainActivity after a short pause, passing on the extras it was started with, and finishes.
 */
class LauncherActivity : BaseActivity() {
    val binding by viewBinding(ActivityLauncherBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
            startActivity(Intent(this@LauncherActivity, MainActivity::class.java).apply {
                intent.extras?.let { putExtras(it) }
            })
            finish()
        }
    }

    companion object {
        const val PRIVACY_URL = "https://legal-pages.example/privacy-policy.html"
        const val TERMS_URL = "https://legal-pages.example/terms-service.html"
        private const val LAUNCH_DELAY_MS = 1_000L
    }
}
