package ads.mediator

/** The WorkManager work specification the constraint trackers work on. */
typealias WorkSpec = androidx.work.impl.model.WorkSpec
