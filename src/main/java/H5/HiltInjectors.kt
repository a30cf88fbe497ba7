package H5

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface UserWeatherKeyValue2 : app.weather.AlarmComponent
