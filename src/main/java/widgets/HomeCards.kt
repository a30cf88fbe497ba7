package widgets

/** The warnings (type 1) / coming-rain (other types) card of a city page. */
typealias WeatherAlertCard = app.home.PollingForecastWidget

/** The hurricane card, the last card of a city page. */
typealias BottomWeatherCard = app.weather.widget.HurricaneCardView
