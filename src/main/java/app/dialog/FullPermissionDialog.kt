/*
 * Shows a dialog asking for a permission, with a sample weather card that is first filled from
 * fixed text. Each time the dialog is shown, a denied counter and a timestamp in the settings are
 * updated. Once the view exists, a channel flow built from the city and weather repositories is
 * collected in the view lifecycle's scope, and collection restarts each time the view reaches
 * STARTED. Both repositories are resolved lazily from the app component, which needs an attached
 * context, so they must not be read before the fragment is attached.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.DialogFullPermissionBinding
import app.city.City
import app.flow2.DimensionConverter
import app.settings.AppSettings
import app.ui.BaseDialogFragment
import app.util2.DateUtils as DateFormatter
import app.util2.Prefs as DateUtils
import app.viewbinding.fragmentViewBinding
import app.weather.model2.ForecastData
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class FullPermissionDialog :
    BaseDialogFragment(R.layout.dialog_full_permission) {
    companion object

    /**
     * Both listeners receive the dialog itself, and the click action follows only the cancel
     * listener with a dismiss.
     */
    var onConfirmListener: ((Any?) -> Any?)? = null
    var onCancelListener: ((Any?) -> Any?)? = null

    val binding: DialogFullPermissionBinding by fragmentViewBinding(FullPermissionBinder)
    /**
     * Each lazy looks up the component only on its first read and keeps that value afterwards.
     */
    val lazyFirst = lazy(ContextValueProvider(this, 0))
    val lazySecond =
        lazy(
            ContextValueProvider(
                this,
                1
            )
        )

    override fun applyWindowStyle(window: Window) {
        super.applyWindowStyle(window)
        // 1 is the dip unit
        val attr =
            window.attributes.apply {
                // With a display density of 3.0, these give 96 and 48 pixels, taken as fractions of
                // the screen size.
                verticalMargin = DimensionConverter.applyDimension(1, 32f).toFloat() /
                    window.context.resources.displayMetrics.heightPixels
                horizontalMargin = DimensionConverter.applyDimension(1, 16f).toFloat() /
                    window.context.resources.displayMetrics.widthPixels
            }
        window.attributes = attr
    }

    override fun onDialogShown(dialog: DialogInterface) {
        // Counts every time the dialog is shown, together with when it was last shown.
        AppSettings.notifyPermissionDeniedCount = AppSettings.notifyPermissionDeniedCount + 1
        AppSettings.notifyPermissionDeniedTime = System.currentTimeMillis()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The card gets the current time and date plus fixed sample labels and values, set before
        // any forecast arrives.
        binding.includeRegularTime.apply {
            timeText.text =
                DateUtils.formatHourOfDay(
                    System.currentTimeMillis(),
                    null
                )
            dateText.text =
                DateFormatter.formatMonthDayLocalized(
                    System.currentTimeMillis()
                )
            ttsIcon.isVisible = true
            tempDiffText.text = this@FullPermissionDialog.getString(R.string.wetter_td_tpup_1)
            alarmText.text =
                this@FullPermissionDialog.getString(R.string.wetter_notice_txt_warnings, "2")
            windSpeedName.text = this@FullPermissionDialog.getString(R.string.wetter_radar_txt_wind_speed)
            rainName.text = this@FullPermissionDialog.getString(R.string.wetter_notice_txt_rate)
            airName.text = this@FullPermissionDialog.getString(R.string.wetter_index_txt_air)
            airValue.text = "26"
        }

        binding.tvConfirm.setOnClickListener(DialogClickAction(this, 0))

        binding.tvCancel.setOnClickListener(DialogClickAction(this, 1))

        val flow =
            channelFlow<Pair<City, ForecastData>> {
                DataLoadCollector(this@FullPermissionDialog)(this)
            }
                .onCompletion { }

        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle inside viewLifecycleOwner's scope stops collecting below STARTED and
        // reruns the whole flow, including the city lookup, each time the view returns to STARTED.
        lifecycleOwner.lifecycleScope.launch {
            LifecycleStartedCollector(lifecycleOwner, flow, this@FullPermissionDialog)()
        }
    }
}
