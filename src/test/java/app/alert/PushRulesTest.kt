package app.alert

import app.settings.AppSettings
import app.time.Clock
import app.util2.Prefs
import app.weather.alert.FixedTimeTrigger
import app.weather.alert.NoCityCondition
import com.lorlerio.dailyalert.BackgroundHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PushRulesTest {
    private val manager get() = PushManager.getInstance()

    /** The daily limit, the gap between two pushes, the new day's reset and the locked-screen cap of a rule. */
    @Test
    fun rateLimitCountsPerDay() {
        val saved = TimeZone.getDefault()
        // A zone where it is now about noon, so "earlier today" and "yesterday" are clear-cut.
        TimeZone.setDefault(SimpleTimeZone((12 - Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]) * 3600_000, "noon"))
        try {
            val rule = manager.dispatcher.noCityNotifies.first { it is NoCityCondition } // 2 a day, 1 h apart, none when locked
            val key = rule.pushType.key
            val hour = 3600_000L
            fun allowed(count: Int, ago: Long, locked: Boolean = false): Boolean {
                val prefix = if (locked) "push_lock_" else "push_"
                Prefs.putInt(count, prefix + "count_$key")
                Prefs.putLong(Clock.now() - ago, prefix + "last_time_$key")
                return BackgroundHost.await { rule.isRateLimitAllowed(locked) }
            }
            assertEquals(
                listOf(true, false, true, false, true, false),
                listOf(allowed(0, 0), allowed(1, hour / 2), allowed(1, 2 * hour), allowed(2, 2 * hour), allowed(2, 24 * hour), allowed(0, 0, true))
            )
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    /** With window pushes off only the fixed-time pushes pass; those need their own switch and their category. */
    @Test
    fun pushSwitchesGateTypes() {
        val rules = manager.dispatcher.allNotifies
        val fixed = rules.first { it.pushType == PushType.FIXED_TIME_TODAY }
        val other = rules.first { it.pushType == PushType.EARTHQUAKE }
        fun allowed(rule: PushDispatcher) = BackgroundHost.await { with(manager) { rule.isPushAllowed() } }
        AppSettings.notifyMainSwitch = false
        val windowOff = listOf(allowed(fixed), allowed(other))
        AppSettings.notifyFixedTimeSwitch = false
        val fixedOff = allowed(fixed)
        AppSettings.notifyMainSwitch = true
        AppSettings.notifyFixedTimeSwitch = true
        assertEquals(listOf(true, false, false, true, true), windowOff + fixedOff + listOf(allowed(fixed), allowed(other)))
    }

    /** Today's fixed-time push fires from the chosen time until tomorrow's (the start minute counts, the end minute does not), tomorrow's from then on. */
    @Test
    fun fixedTimeWindowIsHalfOpen() {
        val trigger = manager.dispatcher.allNotifies.first { it.pushType == PushType.FIXED_TIME_TODAY } as FixedTimeTrigger
        AppSettings.notifyFixedTimeToday = 6 * 60
        AppSettings.notifyFixedTimeTomorrow = 20 * 60
        val inside = listOf(359, 360, 1199, 1200).map { trigger.isWithinWindow(it) }
        AppSettings.notifyFixedTimeTomorrow = 6 * 60
        assertEquals(listOf(false, true, true, false, false), inside + trigger.isWithinWindow(360))
        val tomorrow = manager.dispatcher.allNotifies.first { it.pushType == PushType.FIXED_TIME_TOMORROW } as FixedTimeTrigger
        assertEquals(listOf(false, true, true), listOf(359, 360, 1439).map { tomorrow.isWithinWindow(it) })
    }
}
