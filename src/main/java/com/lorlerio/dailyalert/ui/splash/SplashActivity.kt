/*
 * Shows a daily weather forecast pop-up that can appear over the lock screen, built from a
 * WeatherReport carried in the launching intent; if that report is missing, the activity finishes
 * at once. Window flags and layout are applied before super.onCreate, then the report is bound to
 * the card and speech playback is registered with AlarmScheduler. onNewIntent rebinds and restarts
 * speech for a new report. The companion flags are static state shared with other code: onCreate
 * and onStart set them, and onStop and onDestroy clear them. Taps lead to openMainActivity or
 * showOverLockScreen, which start MainActivity and finish, cancelling the originating
 * notification.
 */
package com.lorlerio.dailyalert.ui.splash

import android.app.KeyguardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.alert.NotificationHelper
import app.alert.PushType
import app.ads5.AppLogger
import app.controller.SwitchRunnable
import app.flow2.ActionReceiverFlow
import app.flow2.DimensionConverter
import app.radar.ActionRunner
import app.settings.AppSettings
import app.tracking2.AppHelpers
import common.viewBinding
import app.ui.BaseActivity
import app.ui.support.FixedTimeBindingFactory
import app.ui.support.KeyguardDismissCallback
import app.ui.support.KeyguardWatchCoroutine
import app.ui.support.SplashStepAction as MultiStepAction
import app.ui.support.ScreenEventCoroutine
import app.ui.support.SplashAudioCoroutine
import app.ui.support.SplashCallbacks
import app.ui.support.SplashClickListener
import app.ui.support.SplashTapListener
import app.ui.support.TtsStateUpdater
import app.ui.util.StatusBarHelper
import app.util2.DateUtils
import app.util2.Prefs
import app.util2.WeatherUtils
import com.lorlerio.dailyalert.databinding.NotifyFixedTimeFBinding
import com.lorlerio.dailyalert.ui.main.MainActivity
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import speech.tts.AlarmScheduler
import weather.model2.WeatherReport
import kotlin.jvm.internal.Ref

/**
 * 每日预报弹窗页。
 */

class SplashActivity : BaseActivity(R.layout.notify_fixed_time_f) {

    /**
     * Static flags outlive any single instance, so each lifecycle callback below resets them
     * rather than relying on construction.
     */
    companion object {
        var isCreated = false

        // 是否已启动播报 闹钟激活
        @JvmField
        var isSpeaking = false
        @JvmField
        var isAlarmRinging = false
        var isStarted = false
    }

    /**
     * The binding is first read in initView, after super.onCreate has run, so the layout exists by
     * then.
     */
    private val bindingDelegate = viewBinding(FixedTimeBindingFactory)
    val binding: NotifyFixedTimeFBinding by bindingDelegate

    /**
     * Set to the AlarmScheduler object only in setupTts; it stays null when no report arrived, so
     * onDestroy then skips releasing speech and audio.
     */
    private var timeRunnable: AlarmScheduler? = null
    /** The speech facade of this screen (set once speech is ready). */
    val alarmScheduler: AlarmScheduler? get() = timeRunnable
    /** The speech session of this pop-up (null until speech was set up); its stop button ends it. */
    val lockSession: AlarmScheduler? get() = timeRunnable

    // 生命周期监听
    private var lifecycleJob: Job? = null
    var lastSpokenText = ""

    /**
     * super.onCreate is not called here but inside initView, after window setup; any exception
     * escaping initView is passed to SwitchRunnable on the UI thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onLifecycleChanged()

        try {
            initView(savedInstanceState)
        } catch (ex: Exception) {
            runOnUiThread(SwitchRunnable(ex, 3))
        }
    }

    private fun initView(savedInstanceState: Bundle?) {
        try {
            // A failure here is only printed, so the rest of the window setup still runs.
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            if (Build.VERSION.SDK_INT >= 27) {
                StatusBarHelper.setup(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Window attributes and layout are changed before super.onCreate so the content is
        // attached to an already configured window.
        val windowManager = window.attributes
        windowManager.gravity = 81
        window.setLayout(-1, -2)
        window.attributes = windowManager
        window.setFlags(32, 32)

        // Orientation is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = 1
        }

        super.onCreate(savedInstanceState)

        // 设置限制最大宽度
        val notify_container = binding.llBody
        val layoutParams = notify_container.getLayoutParams() as ViewGroup.LayoutParams
        // Width is the screen width minus what convertDimension(1, 16) returns; for example, a
        // 1080 px screen and a 48 px result give 1032 px.
        layoutParams.width = DimensionConverter.displayMetrics.widthPixels - DimensionConverter.convertDimension(1, 16).toInt()
        notify_container.setLayoutParams(layoutParams)

        // A fresh pop-up starts with speech and alarm marked inactive.
        isCreated = true
        isSpeaking = false
        isAlarmRinging = false

        val actionList = try {
            arrayOf(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS,
                Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_SCREEN_ON,
                Intent.ACTION_USER_PRESENT
            )
        } catch (ex: Exception) {
            arrayOf(
                Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_SCREEN_ON,
                Intent.ACTION_USER_PRESENT
            )
        }


        // Screen action change
        val flow = callbackFlow<Any?> { ActionReceiverFlow(this@SplashActivity, actionList.copyOf(), this) }
        // The flow is also passed to AppLogger under the PUSH tag.
        AppLogger.log(flow, "PUSH", "Screen acton change")
        @Suppress("UNCHECKED_CAST")
        val screenEventCoroutine = ScreenEventCoroutine(this, null) as suspend (Any?) -> Unit
        // Each received screen or dialog broadcast is handed to ScreenEventCoroutine; collection
        // is tied to lifecycleScope, so it ends when the activity is destroyed.
        flow.onEach(screenEventCoroutine).launchIn(lifecycleScope)

        // 通过 intent 获取数据模型
        val model = if (Build.VERSION.SDK_INT > 33) {
            getIntent().getParcelableExtra("bQxdrG#pXA05hli", WeatherReport::class.java)
        } else {
            getIntent().getParcelableExtra<Parcelable>("bQxdrG#pXA05hli") as? WeatherReport
        }
        // Nothing can be shown without a report; finish also cancels the notification when the
        // intent carries a positive id.
        if (model == null) {
            finish()
            return
        }

        // Views are bound before speech is set up, so the speech callbacks find a populated card.
        bindWeather(model)
        setupTts(model)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent reads in finish and openMainActivity use the new
        // notification id and flags; if the new intent has no report, the current display is kept.
        setIntent(intent)

        // 通过 intent 获取数据模型
        val model = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra("bQxdrG#pXA05hli", WeatherReport::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("bQxdrG#pXA05hli") as? WeatherReport
        }
        if (model != null) {
            bindWeather(model)

            // 重新播放
            setupTts(model)
        }
    }

    /**
     * The keyguard job is cancelled first; speech is released and then audio stopped, but only if
     * setupTts ran.
     */
    override fun onDestroy() {
        // 停止协程
        lifecycleJob?.cancel() ; lifecycleJob = null

        super.onDestroy()

        onLifecycleChanged()
        isCreated = false
        isSpeaking = false
        isAlarmRinging = false

        if (timeRunnable != null) {
            AlarmScheduler.release()
        }
        if (timeRunnable != null) {
            AlarmScheduler.stopAudio()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Only records a statistic; returning super still lets back close the activity.
            app.tracking2.AppHelpers.logStatEvent("dw_ac_close", mapOf("type" to "back"))
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // The keyguard watcher runs only between onStart and onStop; onStop cancels it, so each
        // start launches a fresh one.
        lifecycleJob = lifecycleScope.launch(block = KeyguardWatchCoroutine(this@SplashActivity))
        isStarted = true
        isSpeaking = false
        isAlarmRinging = false
    }

    override fun onStop() {
        super.onStop()
        lifecycleJob?.cancel(); lifecycleJob = null
        isStarted = false
    }

    override fun finish() {
        try {
            // The default -1 and the takeIf check skip cancelling for zero or negative ids; any
            // exception is swallowed, so super.finish is still reached.
            val nid = intent.getIntExtra("tUS6ByvAisuox9M", -1).takeIf { it > 0 }
            if (nid != null) {
                NotificationHelper.cancelNotification(this, nid)
            }
        } catch (ignored: Exception) {
            // ignored
        }
        super.finish()
    }

    private fun bindWeather(weather: WeatherReport) {
        // Listener indices 0 to 5 tell SplashTapListener which view was tapped; a rebind from
        // onNewIntent replaces them.
        binding.ivSettings.setOnClickListener(SplashTapListener(this, 0))
        binding.tvDetails.setOnClickListener(SplashTapListener(this, 1))
        binding.llBody.setOnClickListener(SplashTapListener(this, 2))
        binding.ivClose.setOnClickListener(SplashTapListener(this, 3))

        // isCached selects the today label; otherwise the tomorrow label is shown.
        binding.tvDay.text = if (weather.isCached) getString(R.string.wetter_we_txt_today) else getString(R.string.wetter_we_txt_tomorrow)

        val card = binding.card

        card.lottieTts.setOnClickListener(SplashTapListener(this, 4))
        card.llAlarm.setOnClickListener(SplashTapListener(this, 5))

        card.timeText.text = Prefs.formatHourOfDay(System.currentTimeMillis(), null)
        card.dateText.text = DateUtils.formatMonthDayLocalized(System.currentTimeMillis())

        card.ivTts.visibility = android.view.View.VISIBLE

        // Update temperature diff display or hide if unavailable
        card.llTempDiff.apply {
            // The temperature-difference row is shown only when optionalCount is non-null.
            if (weather.optionalCount != null) {
                card.tempDiffText.text = WeatherUtils.getTemperatureDiffText(weather.optionalCount, weather.isCached)
                visibility = android.view.View.VISIBLE
            } else {
                visibility = android.view.View.GONE
            }
        }

        // Update alert count display or hide if no alerts
        card.llAlarm.apply {
            // The alarm row appears only when highTemp is positive, and that value is formatted
            // into the warnings string.
            if (weather.highTemp > 0) {
                card.alarmText.text = this@SplashActivity.getString(R.string.wetter_notice_txt_warnings, weather.highTemp)
                visibility = android.view.View.VISIBLE
            } else {
                visibility = android.view.View.GONE
            }
        }

        card.windSpeedName.text = getString(R.string.wetter_radar_txt_wind_speed)
        card.rainName.text = getString(R.string.wetter_notice_txt_rate)
        card.airName.text = getString(R.string.wetter_index_txt_air)
        card.airValue.text = weather.lowTemp.toString()

        card.cityText.text = weather.cityName
        card.ivLoc.visibility = if (weather.isNight) android.view.View.VISIBLE else android.view.View.GONE

        card.weatherIcon.setImageResource(WeatherUtils.getWeatherIconRes(weather.iconCode, weather.hasAlert))
        card.tempDescText.text = weather.description

        // A null wind value, like other missing values below, is shown as "--".
        card.windValue.text = weather.wind?.let { WeatherUtils.formatWindSpeed(it, "--") } ?: "--"
        card.windUnit.text = WeatherUtils.getWindStrengthUnitSymbol()

        // splitTemperature returns the number and its unit as a pair, filling two separate views.
        val (tempValue, tempUnit) = WeatherUtils.splitTemperature(weather.temperature)
        card.tempText.text = tempValue
        card.tempUnitText.text = tempUnit

        card.tempRangeText.text = weather.tempRange?.let { WeatherUtils.formatTemperatureRange(it) } ?: "--"

        card.rainfallValue.text = weather.rainfall?.let { WeatherUtils.formatRainfall(3, it) } ?: "--"

        // The event type follows the same isCached choice as the day label.
        val eventName = if (weather.isCached) PushType.FIXED_TIME_TODAY.typeName else PushType.FIXED_TIME_TOMORROW.typeName
        app.tracking2.AppHelpers.logStatEvent("dw_push_ac_show", mapOf("type" to eventName))
    }

    fun setupTts(m: WeatherReport) {
        // The shared IntRef lets the callbacks, audio coroutine and runner all see one play count:
        // 3 when a full report is enabled, otherwise -1.
        val playCountRef = Ref.IntRef()
        playCountRef.element = if (AppSettings.isNotifyFullReport) 3 else -1

        val startText = getString(R.string.wetter_lock_auduio_start)
        val stopText = getString(R.string.wetter_lock_auduio_stop)

        // The updater used on start shows the stop text, and the one used on stop shows the start
        // text, so the button always offers the opposite action.
        val startUpdater = TtsStateUpdater(this, stopText, 0)
        val stopUpdater = TtsStateUpdater(this, startText, 1)

        val callback = SplashCallbacks(playCountRef, this, m, startUpdater, stopUpdater)
        // Registration is keyed by the report's time; storing the object lets onDestroy release
        // it.
        AlarmScheduler.register(m.time, callback)
        timeRunnable = AlarmScheduler

        // The audio coroutine runs in lifecycleScope and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = SplashAudioCoroutine(this, m, playCountRef))

        val listener = MultiStepAction(this, 0, startUpdater, m)
        val runner = ActionRunner(1, playCountRef, this)

        // Both speech buttons share one runner and one step action; only the last argument tells
        // them apart.
        binding.tvTts.setOnClickListener(SplashClickListener(this, m, runner, listener, 0))
        binding.card.ivTts.setOnClickListener(SplashClickListener(this, m, runner, listener, 1))
    }

    // 打开主页面
    fun openMainActivity(module: Int?) {
        val notify_id = getIntent().getIntExtra("tUS6ByvAisuox9M", -1)
        // Any id other than the FIXED_TIME_TODAY code, including the default -1, is logged as
        // tomorrow.
        val eventName2 = if (PushType.FIXED_TIME_TODAY.code() == notify_id) PushType.FIXED_TIME_TODAY.typeName else PushType.FIXED_TIME_TOMORROW.typeName
        val finish_after = getIntent().getBooleanExtra("9iVUKTuN@PBh0GF", false)

        // Because an application context is used, FLAG_ACTIVITY_NEW_TASK is added before starting
        // the activity.
        val intent = Intent(com.lorlerio.dailyalert.App.appContext, MainActivity::class.java)
        intent.putExtra("tUS6ByvAisuox9M", notify_id)
        intent.putExtra("9iVUKTuN@PBh0GF", finish_after)
        if (module != null) {
            intent.putExtra("2Xi#kfeF4VOznbd", module)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)
        // The pop-up closes right after MainActivity starts; the click statistic is logged after
        // finish is called.
        finish()

        app.tracking2.AppHelpers.logStatEvent("dw_push_ac_click", mapOf("type" to eventName2))
    }

    // 判断是否已亮屏并解锁
    fun showOverLockScreen(module: Int?) {
        val keyguardManager = getSystemService("keyguard") as KeyguardManager
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later, a locked device asks for keyguard dismissal and the callback
            // receives the module; an unlocked device opens MainActivity directly.
            if (keyguardManager.isKeyguardLocked()) {
                keyguardManager.requestDismissKeyguard(this, KeyguardDismissCallback(this, module))
                return
            } else {
                openMainActivity(module)
                return
            }
        }

        val isInputRestricted = keyguardManager.inKeyguardRestrictedInputMode()
        // On older levels the dismiss and show-when-locked flags are added only in restricted
        // input mode; MainActivity is opened in either case.
        if (isInputRestricted) {
            val window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        openMainActivity(module)
    }
}
