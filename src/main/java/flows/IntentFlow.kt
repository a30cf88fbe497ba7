package flows

import app.home.CityWeatherIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Turns each signal of a page channel into the weather intent with that channel's code. */
class IntentFlow(source: Flow<Unit>, code: Int) : Flow<CityWeatherIntent> by source.map({ CityWeatherIntent(code) })
