package time

/** The wall clock (epoch ms) under the name the ad-load jobs import. */
typealias Clock = app.time.Clock
