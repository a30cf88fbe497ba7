package app.help

/**
 * What the top card's help button opens. The resources hold no explanation texts for the metrics,
 * so it is the app settings screen, which lists each metric (temperature, wind, pressure, ...) with its unit.
 */
typealias WeatherMetricsHelpFragment = com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity
