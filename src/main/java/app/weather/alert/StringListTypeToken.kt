/*
 * Gson type token that carries the List<String> type.
 */
package app.weather.alert

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
