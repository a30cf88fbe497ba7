package app.location

/** A city from the search or locate results. */
typealias City = app.remote.model.RemoteCity
