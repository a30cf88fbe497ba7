package app.alert

/** The notification checks under the name the scheduled jobs use. */
typealias TaskCoordinator = NotificationHelper
