/*
 * Turns the intent that launched MainActivity into navigation after a notification tap. execute
 * first handles an alarm link marked by the "event" and "location_id" extras. It then maps an
 * integer extra to a PushType by its code and clears that type's shortcuts; for every type except
 * RESIDENT it also logs analytics and cancels the notification. Finally it branches on the type's
 * ordinal to private helpers. Most helpers load the current city and open a screen for it, and do
 * nothing when no city loads.
 */
package app.analytics2

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.alert.NotificationHelper
import app.alert.PushManager
import app.alert.PushType
import app.city.City
import app.database2.WeatherNavigation
import app.navigation.ActivityLauncher
import app.alert.PermissionTask
import app.alert.TaskStatus
import app.sync.CityRepository
import app.tracking2.AppHelpers
import app.tracking2.ComponentLocator
import app.tracking2.EventReporter
import app.ui.support.PlatformCompat
import app.weather.ui.WeatherHourlyLauncher
import com.lorlerio.dailyalert.ui.earthquake.EarthquakeActivity
import com.lorlerio.dailyalert.ui.main.MainActivity
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity
import weather.hurricane.Hurricane

class NotifyActionTask(private val activity: MainActivity) : PermissionTask {

    override val name: String = "NotifyActionTask"
    override val priority: Int = 2

    /**
     * Lazy, so the activity's repository is read on first use rather than when the task is built.
     */
    private val runner: CityRepository by lazy { activity.cityRepository }

    private val pushManager: PushManager by lazy { PushManager.getInstance() }

    /**
     * execute checks the intent for null again, so it still returns quietly if it is called
     * without this check.
     */
    override suspend fun shouldRun(): Boolean = activity.intent != null

    override suspend fun execute() {
        val intent = activity.intent ?: return
        if (intent.getStringExtra("event") == "alarm") {
            // A non-numeric id, such as "abc", gives null here, and the alarm screen is skipped
            // without an error.
            val locationId = intent.getStringExtra("location_id")?.toLongOrNull()
            if (locationId != null) {
                WeatherNavigation.openWeatherAlarm(activity, locationId, true)
            }
        }
        val type = intent.getIntExtra("tUS6ByvAisuox9M", 0)
        val lock = intent.getBooleanExtra("9iVUKTuN@PBh0GF", false)
        val pushType = PushType.entries.firstOrNull { it.code() == type } ?: return
        // makes sure the push manager is created before the push is handled
        pushManager
        val context = com.lorlerio.dailyalert.App.appContext
        val shortId = pushType.key
        NotificationHelper.removeShortcut(context, shortId)
        NotificationHelper.removeLongLivedShortcut(shortId)
        // For enum constants, !== is the same as !=; resident pushes skip logging and are not
        // cancelled.
        if (pushType !== PushType.RESIDENT) {
            EventReporter.reportEvent("nque", shortId, false)
            AppHelpers.logStatEventPairs(
                "dw_start_app_push",
                Pair("scene", if (lock) "lock" else "unlock"),
                Pair("type", shortId),
                Pair("media", "no"),
            )
            AppHelpers.logFirebaseEvent(null, "dw_start_app_push")
            // The notification id used here is the push type's code, so it must match the id used
            // when the notification was posted.
            NotificationHelper.cancelNotification(this@NotifyActionTask.activity, pushType.code())
        }
        // dispatch by the position of the push type in its enum
        when (pushType.ordinal) {
            0 -> this.handleNoticeBarClick(intent)
            3 -> {
                val cityId = intent.getIntExtra("2Xi#kfeF4VOznbd", 0)
                // A missing extra gives -1, and that value is passed on to openWeatherAlarm
                // unchanged.
                val locationId = intent.getLongExtra("tsDGVjPUTiY5bqQ", -1L)
                // Only the value 1 opens a screen; any other value leaves this branch doing
                // nothing.
                if (cityId == 1) {
                    WeatherNavigation.openWeatherAlarm(this@NotifyActionTask.activity, locationId, false)
                }
            }
            4 -> this.notifyHurricane(intent)
            5 -> this.notifyEarthquake()
            6, 7 -> this.notifyAlarm(intent)
            12 -> this.notifyAir()
            18, 19 -> this.notifyHourly()
            20, 21 -> this.notifyDailyDetail()
            else -> {}
        }
    }

    override fun isEnabled(): Boolean = ComponentLocator.isTaskEnabled(this)

    private suspend fun handleNoticeBarClick(intent: Intent) {
        // Both events are logged on every call, even when the extra matches no branch below.
        AppHelpers.logStatEvent("dw_start_app_notice", null)
        AppHelpers.logStatEvent("dw_noticebar_click", null)

        // Values 1 to 4 need the current city and do nothing when it fails to load; 5 opens
        // settings, while 6 and 7 only log an event.
        when (intent.getIntExtra("2Xi#kfeF4VOznbd", 0)) {
            1 -> {
                // getOrNull turns a failed load into null, so a failure and a missing city are
                // handled the same way.
                val city = this.runner.loadCurrentCity().getOrNull() as City?
                if (city != null) {
                    WeatherNavigation.openWeatherAlarm(this.activity, city.geonameId, false)
                }
            }
            2 -> {
                AppHelpers.logStatEvent("dw_noticebar_click_hour", null)
                val city = this.runner.loadCurrentCity().getOrNull() as City?
                if (city != null) {
                    WeatherHourlyLauncher.launch(city, this.activity)
                }
            }
            3 -> {
                AppHelpers.logStatEvent("dw_noticebar_click_day", null)
                val city = this.runner.loadCurrentCity().getOrNull() as City?
                if (city != null) {
                    WeatherNavigation.openDailyDetail(this.activity, city, null)
                }
            }
            4 -> {
                AppHelpers.logStatEvent("dw_noticebar_click_air", null)
                val city = this.runner.loadCurrentCity().getOrNull() as City?
                if (city != null) {
                    WeatherNavigation.openWeatherAir(this.activity, city)
                }
            }
            5 -> {
                AppHelpers.logStatEvent("dw_noticebar_click_set", null)
                val activity = this.activity
                activity.startActivity(Intent(activity, AppSettingsActivity::class.java))
            }
            6 -> AppHelpers.logStatEvent("dw_noticebar_click_alert", null)
            7 -> AppHelpers.logStatEvent("dw_noticebar_click_noalert", null)
        }
    }

    private suspend fun notifyHourly() {
        // The elvis operator returns without navigating when the load fails or finds no city.
        val city = this.runner.loadCurrentCity().getOrNull() as City? ?: return
        WeatherHourlyLauncher.launch(city, this.activity)
    }

    private suspend fun notifyDailyDetail() {
        val city = this.runner.loadCurrentCity().getOrNull() as City? ?: return
        WeatherNavigation.openDailyDetail(this.activity, city, null)
    }

    private suspend  fun notifyAir() {
        val city = this.runner.loadCurrentCity().getOrNull() as City? ?: return
        WeatherNavigation.openWeatherAir(this.activity, city)
    }

    private suspend fun notifyEarthquake() {
        val city = this.runner.loadCurrentCity().getOrNull() as City? ?: return
        val intent = Intent(this.activity, EarthquakeActivity::class.java)
        // The receiving activity must read the city back under this same key.
        intent.putExtra("rISU2aP3ipNFW4u", city)
        this.activity.startActivity(intent)
    }

    private suspend fun notifyAlarm(intent: Intent) {
        // This reads the same extra as handleNoticeBarClick, but here only 1 (alarm view for the
        // current city) and 3 (settings) lead anywhere.
        when (intent.getIntExtra("2Xi#kfeF4VOznbd", 0)) {
            1 -> {
                val city = this.runner.loadCurrentCity().getOrNull() as City? ?: return
                WeatherNavigation.openWeatherAlarm(this.activity, city.geonameId, false)
            }
            3 -> {
                val activity = this.activity
                activity.startActivity(Intent(activity, AppSettingsActivity::class.java))
            }
        }
    }

    private suspend  fun notifyHurricane(intent: Intent) {
        val city = this.runner.loadCurrentCity().getOrNull() as City? ?: return
        // SDK_INT > 33 means API 34 and above take the compat helper; older versions use the
        // untyped getParcelableExtra and a safe cast.
        val hurricane = if (Build.VERSION.SDK_INT > 33) {
            PlatformCompat.getIntentSecondaryPayload(intent) as Hurricane?
        } else {
            intent.getParcelableExtra<Parcelable>("nt3Lwh86sGbkP2A") as? Hurricane
        }
        // The hurricane may be null here, and startHurricane receives it either way.
        ActivityLauncher.startHurricane(this.activity, city, hurricane)
    }

    /**
     * Starts as PENDING; any caller can reassign it, since this class never changes it.
     */
    override var status: TaskStatus = TaskStatus.PENDING
}
