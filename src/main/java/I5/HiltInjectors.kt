package I5

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface UserWeatherKeyValue3 : app.weather.ui.HourlyComponent
