package app.host

/** The activity whose Hilt component a ViewModel factory is built from. */
typealias ComponentBuilder = android.app.Activity
