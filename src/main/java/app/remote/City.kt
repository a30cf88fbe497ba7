package app.remote

/** A city as the city endpoints return it. */
typealias City = app.remote.model.RemoteCity
