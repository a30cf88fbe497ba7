package app.data

/** A city as it is stored once chosen (CityRepository.saveCity answers it). */
typealias SavedCity = app.city.City
