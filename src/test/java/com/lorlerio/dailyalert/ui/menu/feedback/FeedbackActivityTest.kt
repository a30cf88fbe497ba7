package com.lorlerio.dailyalert.ui.menu.feedback

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.menu.rowWith
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** W17: a feedback with a type and a text is accepted by the server and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    companion object {
        /** Before the app starts, so its HTTP client is built for the stand-in. */
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    @Test
    fun sentFeedbackClosesTheScreen() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = screen.findViewById<android.view.View>(R.id.ll_confirm)
        AppHost.waitFor { Unit }
        assertFalse(submit.isEnabled)
        rowWith(screen.findViewById<RecyclerView>(R.id.rv_types), "Inaccurate weather").performClick()
        screen.findViewById<EditText>(R.id.et_content_enter).setText("Rain shown, sun outside")
        screen.findViewById<EditText>(R.id.et_email_enter).setText("me@example.org")
        AppHost.waitFor { submit.isEnabled.takeIf { it } }
        submit.performClick()
        AppHost.waitFor { screen.isFinishing.takeIf { it } }
        assertEquals("Thanks for your feedback", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The text is cut at 400 characters, as the counter says; only a non-blank text, not a contact alone, allows sending. */
    @Test
    fun contentRules() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val vm = screen.viewModel
        vm.dispatch(app.feedback.EmailChanged("me@example.org"))
        assertFalse(vm.uiState.value.canSubmit)
        vm.dispatch(app.feedback.ContentChanged("   "))
        assertFalse(vm.uiState.value.canSubmit)
        vm.dispatch(app.feedback.ContentChanged("x".repeat(450)))
        assertEquals(400 to 400, vm.uiState.value.let { it.content.length to it.contentLength })
        AppHost.waitFor { AppHost.texts(screen.window.decorView).takeIf { "400" in it && "/400" in it } }
        assertTrue(vm.uiState.value.canSubmit)
    }
}
