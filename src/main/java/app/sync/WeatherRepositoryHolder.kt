package app.sync

/** The weather repository as the data-load collectors observe it. */
typealias WeatherRepositoryHolder = WeatherRepository
