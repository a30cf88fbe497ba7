package app.settings

/** The app language (the weather warnings' language and the alarm screen's language choice). */
typealias ConfigHolder = app.units.ConfigHolder
