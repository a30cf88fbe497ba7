package options

/** A row of the language popup: the language's name, whether it is the current one, the language. */
typealias LanguageOption = app.settings2.UnitItem
