package J5

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface UserWeatherKeyValue4 : app.weather.daily.DailyComponent

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface DetailFragmentInjector
