/*
 * Lets the user pick a unit option from a list fed by AppSettingsViewModel and applies the choice
 * on leaving. Both the title-bar back button and the hardware back key go through saveAndExit.
 * That method either just finishes, or, for entry type 23 with a changed value, clears push state,
 * resets AppSettings.updateByTaskDone to 0, stores the locale tag, finishes every tracked activity
 * and restarts MainActivity in a new task.
 */
package com.lorlerio.dailyalert.ui.menu.appsettings

import app.ui.adapter2.UnitOptionAdapter
import app.analytics.SdkSettings
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.main.MainActivity
import app.binding.ActivityUnitSettingBinding
import common.viewBinding
import app.settings2.AppSettingsViewModel
import app.ui.base.InjectableActivity
import kotlinx.coroutines.launch
import app.settings.AppSettings
import storage.KeyValueStore
import app.util2.ActivityTracker
import app.util2.LocaleUtils
import app.home.PageActionHandler

/**
 * 单位设置
 */
class UnitSettingActivity : InjectableActivity(4) {

    val binding by viewBinding(ActivityUnitSettingBinding::inflate)
    val viewModel: AppSettingsViewModel by viewModels()
    /**
     * Each item click builds a new PageActionHandler and invokes it with the item.
     */
    val unitOptionAdapter by lazy { UnitOptionAdapter { PageActionHandler(this, 7)(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.c1_1)
        binding.titleBar.setOnBackListener {
            saveAndExit()
        }

        binding.rvUnits.apply {
            adapter = unitOptionAdapter
        }

        val uiState = viewModel.uiState
        // Collection runs in lifecycleScope until the activity is destroyed, and every emitted
        // state replaces the adapter's list.
        lifecycleScope.launch {
            uiState.collect { unitOptionAdapter.submit(it) }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a held back key saves, and the method returns false for every
        // key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            saveAndExit()
        }
        return false
    }

    fun saveAndExit() {
        viewModel.apply {
            // Any other entry type, or an unchanged value, just closes this screen.
            if (entryType == 23 && selectedValue != initialValue) {
                // The clear runs in the repository's own scope, so it is not tied to this
                // activity, which is finished below.
                pushRepository.scope.launch { pushRepository.clearPushState() }
                AppSettings.updateByTaskDone = 0L
                val locale = LocaleUtils.getLocaleTag()
                val sdkInstance = SdkSettings.instance
                sdkInstance.sourceLabel = locale
                if (!TextUtils.isEmpty(locale)){
                    // An empty locale tag is not stored.
                    KeyValueStore.put("LyyCk_U1", locale)
                }
                // 关闭所有页面后重新打开首页
                try {
                    // toTypedArray iterates over a copy, so finish callbacks can change the stack
                    // during the loop; a failure here is only printed, and the restart still goes
                    // ahead.
                    for (activity in ActivityTracker.activityStack.toTypedArray()) {
                        activity?.finish()
                    }
                    ActivityTracker.activityStack.clear()
                    System.gc()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val context = App.appContext
                // The application context requires FLAG_ACTIVITY_NEW_TASK to start an activity,
                // and all tracked activities were finished above.
                context.startActivity(
                    Intent(context, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                )
            } else finish()
        }
    }

    companion object
}
