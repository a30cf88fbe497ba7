package app.flow

/** Owner of the start-up step that enqueues the periodic workers (App.onCreate). */
class WorkerInitializer
