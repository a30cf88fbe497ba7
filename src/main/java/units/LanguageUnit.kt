package units

/** The app language under the name the language popup uses. */
typealias LanguageUnit = app.units.ConfigHolder
