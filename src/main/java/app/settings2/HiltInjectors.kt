package app.settings2

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface HotCityRepository : SettingsComponent

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface LocationRepository : EcpmInfo
