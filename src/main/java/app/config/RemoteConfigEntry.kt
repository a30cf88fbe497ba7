package app.config

/** The ViewModel classes Hilt builds (keys of the activity component's LazyClassKeyMap). */
typealias RemoteConfigEntry = Map<Class<*>, Boolean>
