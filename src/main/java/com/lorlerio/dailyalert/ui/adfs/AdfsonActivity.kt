/*
 * A screen that closes itself as soon as onCreate has set a black status bar. While it is still
 * up, it swallows Back key-down presses; both overrides are final, so subclasses cannot change
 * this.
 */
package com.lorlerio.dailyalert.ui.adfs

import android.os.Bundle
import android.view.KeyEvent
import app.ui.BaseActivity
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityAdfsonBinding
import common.viewBinding

open class AdfsonActivity : BaseActivity(R.layout.activity_adfson) {

    private val binding by viewBinding(ActivityAdfsonBinding::inflate)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.black)
        finish()
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
