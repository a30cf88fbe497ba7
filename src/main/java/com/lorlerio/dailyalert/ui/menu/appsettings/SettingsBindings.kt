package com.lorlerio.dailyalert.ui.menu.appsettings

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.binding.HourlyItemBinding
import app.binding.TimeSettingsBinding
import app.settings2.SettingsItem
import app.settings2.SettingsSection
import app.ui.adapter2.UnitOptionAdapter
import app.ui2.BaseListAdapter
import com.lorlerio.dailyalert.widgets.wheel.TimeWheelLayout

// Views of layout_set_notify_reminder under their layout ids; AppSettingsBindingInflater fills the
// shared TimeSettingsBinding slots in this order.
val TimeSettingsBinding.switchAudio get() = notificationSwitch as SwitchCompat
val TimeSettingsBinding.switchFixedTime get() = notificationTitle as AppCompatTextView
val TimeSettingsBinding.secondarySwitch get() = timeSettingSwitch as SwitchCompat
val TimeSettingsBinding.viewPushMask: View get() = timeSettingsSeparator
val TimeSettingsBinding.wheelTimeToday get() = twlNotificationEnd as TimeWheelLayout
val TimeSettingsBinding.wheelTimeTomorrow get() = twlNotificationStart as TimeWheelLayout

// layout_set_notify_type: iconView is rv_list, nameView switch_notify_main, valueView view_push_mask.
val HourlyItemBinding.viewPushMask get() = valueView as View

fun BaseListAdapter.submit(items: List<*>) = submitList(items)

/** Shows the unit options of a loaded section; loading and empty states show no rows. */
fun UnitOptionAdapter.submit(state: SettingsItem) = submitList((state as? SettingsSection)?.items.orEmpty())

/** The backend locale code of the app language (e.g. en, pt_br, zh_TW). */
fun app.util2.LocaleUtils.getLocaleTag(): String = localeTag

/** Clears the stored push/account state and syncs it again (see ResetPushState). */
suspend fun app.sync.AccountSyncer.clearPushState() = app.sync.ResetPushState(this).invoke()
