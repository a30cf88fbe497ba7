package app.model

/** The city the warnings screen shows: the server's city record. */
typealias CityDetail = app.remote.model.RemoteCity
