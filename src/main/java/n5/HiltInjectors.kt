package n5

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface GpsLocationRepository : app.airquality.PriceCache
