package G5

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface UserWeatherKeyValue : app.ui.activity.AirComponent
