package app.alert

/** The push groups the user can switch on and off in the settings. */
enum class AlertCategory { REALTIME, WARNING, EARTHQUAKE, HURRICANE, DAILY, RAINFALL }
