/*
 * Lets a developer flip two persisted test flags and fire any push type by hand. Each switch
 * starts from its stored value and writes back on every toggle. The list shows one row per entry
 * of PushType.all, and a tap starts devPush for that type on the activity's lifecycle scope.
 */
package com.lorlerio.dailyalert.ui.push

import android.os.Bundle
import app.alert.PushType
import ext.divider as d0
import com.weather.forecast.dailyalert.R
import app.binding.ActivityDevBinding
import app.storage.PrefDelegate
import app.ui.base.DevAdapter
import app.ui.base.InjectableActivity
import ext.dp
import app.alert2.PushScheduler
import common.viewBinding
import androidx.lifecycle.lifecycleScope
import app.sync.VendorAppSync
import app.ui.base.devPush
import kotlinx.coroutines.launch

class DevActivity : InjectableActivity(0) {

    private val binding by viewBinding(ActivityDevBinding::inflate)
    private lateinit var adapterHolder: PushScheduler
    lateinit var repository: VendorAppSync
    val pushScheduler by lazy { PushScheduler() }
    /**
     * These read-only getters expose the stored flags to other code, and each read goes through
     * the preference delegate.
     */
    val lazySend get() = notifyTestLazySend
    val ignoreCondition get() = notifyTestIgnoreCondition

    // The property names are used as the preference keys.
    private var notifyTestLazySend: Boolean by PrefDelegate(2, null, true)
    private var notifyTestIgnoreCondition: Boolean by PrefDelegate(2, null, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.c1_1)
        // The switches get their stored values before the listeners are attached, so this first
        // set does not write back to the preferences.
        binding.switchLazySend.isChecked = notifyTestLazySend
        binding.switchIgnoreCondition.isChecked = notifyTestIgnoreCondition
        binding.switchLazySend.setOnCheckedChangeListener { _, isChecked ->
            notifyTestLazySend = isChecked
        }
        binding.switchIgnoreCondition.setOnCheckedChangeListener { _, isChecked ->
            notifyTestIgnoreCondition = isChecked
        }

        binding.recyclerView.adapter = DevAdapter(::handlePush, PushType.all)
        binding.recyclerView.addItemDecoration(d0(R.color.transparent, 10.dp))
    }

    private fun handlePush(type: PushType) {
        // Because this runs in lifecycleScope, the push work is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch { devPush(type) }
    }

    companion object
}
