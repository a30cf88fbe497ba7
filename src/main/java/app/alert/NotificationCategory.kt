package app.alert

/** Marks how a notification is laid out; see [NotificationBuilder.category]. */
interface NotificationCategory

val DefaultNotificationCategory: NotificationCategory get() = DefaultEngineFactory.instance
