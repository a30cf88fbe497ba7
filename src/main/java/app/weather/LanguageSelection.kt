package app.weather

import app.settings.ConfigHolder

/** Takes the warning language the user picked in the alarm screen's language list (AlarmClickHandler kind 3). */
fun interface LanguageSelection {
    fun select(language: ConfigHolder)
}
