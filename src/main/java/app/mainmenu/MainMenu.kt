package app.mainmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weather.forecast.dailyalert.R

/**
 * The entries of the menu screen, in display order; MainMenuViewModel drops TEST always and UMP
 * unless privacy options are required. The menu listener (MultiPurposeListener kind 19) knows the
 * language entry as UNIT_SETTINGS (UnitSettingActivity type 23), the privacy entry as SHARE
 * (OpenShareEvent -> consent form) and the share entry as SETTINGS (OpenSettingsEvent -> share text).
 */
enum class MainMenu(@DrawableRes val icon: Int, @StringRes val labelRes: Int) {
    MANAGE_CITY(R.drawable.ic_menu_city, R.string.wetter_city_txt_manage),
    DESKTOP_WIDGETS(R.drawable.ic_menu_desktop, R.string.wetter_menu_txt_desktop),
    APP_SETTINGS(R.drawable.ic_menu_notify, R.string.wetter_menu_txt_notify),
    UNIT_SETTINGS(R.drawable.ic_menu_language, R.string.wetter_set_txt_language),
    FEEDBACK(R.drawable.ic_menu_feedback, R.string.wetter_menu_txt_feedback),
    RATE(R.drawable.ic_menu_update, R.string.wetter_menu_txt_update),
    SETTINGS(R.drawable.ic_menu_share, R.string.wetter_menu_txt_share),
    ABOUT(R.drawable.ic_menu_about, R.string.wetter_menu_txt_about),
    SHARE(R.drawable.ic_menu_privacy, R.string.wetter_menu_txt_privacy),
    DEV(R.drawable.ic_menu_dev, R.string.wetter_menu_txt_dev),
    TEST(R.drawable.ic_menu_dev, R.string.wetter_menu_txt_dev);

    companion object {
        val LANGUAGE get() = UNIT_SETTINGS
        val UMP get() = SHARE
    }
}
