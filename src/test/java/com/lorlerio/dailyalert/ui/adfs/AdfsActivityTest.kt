/*
 * Drives the two ad activities on Robolectric's paused main looper. The ad callback is put in a
 * static slot before launch, and the activity must take it and clear it. Time is advanced by hand
 * with idleFor, so the countdown is checked at fixed points: 2.5 s and 4.5 s.
 */
package com.lorlerio.dailyalert.ui.adfs

import android.view.KeyEvent
import app.ads2.AdEcpmValue
import app.ads2.AdType
import app.ads3.NativeAdCallback
import com.weather.forecast.dailyalert.R
import android.os.Looper
import android.widget.TextView
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdfsActivityTest {
    /**
     * A single Back key-down event reused by both tests.
     */
    private val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

    /** A4: the full-screen native ad takes its hand-off, locks Close and Back for 4 s, then unlocks them. */
    @Test
    fun fullScreenNativeUnlocksCloseAfterFourSeconds() {
        // Must be set before buildActivity, since the activity takes the hand-off as it is
        // created.
        AdfsintActivity.pendingCallback = NativeAdCallback(Ref.ObjectRef(), "IAD_PUB_1004722", "int_radar", AdEcpmValue(AdType.NATIVE, 1.0, 4), null)
        val activity = Robolectric.buildActivity(AdfsintActivity::class.java).setup().get()
        assertEquals(null, AdfsintActivity.pendingCallback)
        assertFalse(activity.isFinishing)
        assertFalse(activity.binding.llClose.isEnabled)
        // True means Back was consumed while locked, and the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // At 2.5 s into the 4 s lock, the label reads 2s.
        assertEquals("2s", activity.binding.tvTime.text.toString())
        assertFalse(activity.binding.llClose.isEnabled)
        // The total is now 4.5 s, past the lock, so Close is enabled and the label is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertTrue(activity.binding.llClose.isEnabled)
        assertEquals("", activity.binding.tvTime.text.toString())
        activity.binding.llClose.performClick()
        assertTrue(activity.isFinishing)
        // Without a hand-off (e.g. recreated) it finishes at once.
        assertTrue(Robolectric.buildActivity(AdfsintActivity::class.java).setup().get().isFinishing)
    }

    /** A5: the blank trampoline finishes at once and swallows Back. */
    @Test
    fun blankTrampolineFinishesAndBlocksBack() {
        val activity = Robolectric.buildActivity(AdfsonActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
    }
}
