package app.task

/** The state of a start-up prompt task (the main screen's queue). */
typealias TaskState = app.alert.TaskStatus
