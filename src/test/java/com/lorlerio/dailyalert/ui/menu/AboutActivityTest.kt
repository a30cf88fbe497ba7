/*
 * Runs the about screen under Robolectric, checks that a version text is shown, then clicks each
 * clickable span of the agreement text in the order it appears and collects the url extra of the
 * web screen that each click starts.
 */
package com.lorlerio.dailyalert.ui.menu

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.launcher.LauncherActivity
import com.lorlerio.dailyalert.ui.web.WebActivity
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** W18: the about screen shows the version, and its two links open the terms and the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun linksOpenLegalPages() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(AppHost.texts(about.window.decorView).any { it.startsWith("Version") })
        val text = about.findViewById<TextView>(R.id.tv_agreement)
        // Sorting by start offset ties the result to the text's reading order, which the expected
        // list follows: terms first, then privacy.
        val spans = (text.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) } }
        val urls = spans.map { span ->
            span.onClick(text)
            // Each click must start the web screen; nextStartedActivity takes that intent off the
            // queue, so the next span's click is read on its own.
            AppHost.waitFor { shadowOf(about).nextStartedActivity }.also {
                assertEquals(WebActivity::class.java.name, it.component!!.className)
            }.getStringExtra("url")
        }
        assertEquals(listOf(LauncherActivity.TERMS_URL, LauncherActivity.PRIVACY_URL), urls)
    }
}
