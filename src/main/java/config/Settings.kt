package config

/** App-wide switches read at start-up. */
object Settings {
    /** The desktop-widget guide is offered where a widget can be pinned from the app (see helpers.AppHelpers.isWidgetSupported). */
    @JvmStatic
    fun isDesktopGuideEnabled(): Boolean = helpers.AppHelpers.isWidgetSupported()
}
