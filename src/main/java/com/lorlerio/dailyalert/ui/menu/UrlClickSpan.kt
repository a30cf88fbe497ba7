package com.lorlerio.dailyalert.ui.menu

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import com.lorlerio.dailyalert.ui.launcher.LauncherActivity
import com.lorlerio.dailyalert.ui.web.WebActivity

/** Link in the about text: [kind] 0 opens the privacy policy, any other kind the terms of service. */
class UrlClickSpan(private val context: Context, private val title: String, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = if (kind == 0) LauncherActivity.PRIVACY_URL else LauncherActivity.TERMS_URL
        WebActivity.openWebPage(context, title, url)
    }
}
