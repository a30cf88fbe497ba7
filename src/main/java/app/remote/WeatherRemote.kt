package app.remote

/** The remote weather source the DI graph builds (see WeatherRepository). */
typealias WeatherRemote = WeatherRepository
