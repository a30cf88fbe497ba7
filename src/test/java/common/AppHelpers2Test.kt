package common

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppHelpers2Test {
    /** A11: the menu's privacy entry opens the UMP privacy form (forced) and goes on when it closes; unforced, it is skipped where UMP does not require it. */
    @Test
    fun privacyFormClosesThenContinues() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val done = ArrayList<String>()
        AppHelpers2.showConsentForm(activity, false) { done += "skipped" }
        AppHelpers2.showConsentForm(activity, true) { done += "closed" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("skipped", "closed"), done)
    }
}
