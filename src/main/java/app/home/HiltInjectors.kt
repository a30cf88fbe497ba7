package app.home

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface HomeFragmentInjector

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface CityFragmentInjector

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface PageFragmentInjector

/** Hilt generated-injector marker of the app.di components (the injection itself runs through the activities' own injectors). */
interface AdChannelController
