package app.sync

/** The hurricane list's owner as HurricaneListFetch names it (localStore, remote, changes). */
typealias AdChannelController = AirQualityRepository
