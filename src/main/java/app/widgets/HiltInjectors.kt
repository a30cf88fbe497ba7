package app.widgets

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface WeatherCity : WidgetsComponent
