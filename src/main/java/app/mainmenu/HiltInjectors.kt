package app.mainmenu

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface WeatherMoonCache : MenuComponent
