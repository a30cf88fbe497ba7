package app.city.forecast

import com.google.gson.reflect.TypeToken
import weather.hurricane.Hurricane

/** Keeps List<Hurricane> as a runtime type for Gson (the stored hurricane list). */
class DailyListTypeToken : TypeToken<List<Hurricane>>()
