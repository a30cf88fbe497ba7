package app.util2

import com.google.gson.reflect.TypeToken

/**
 * Gson [TypeToken] for a `List<Any>`.
 */
class ListOfObjectsTypeToken : TypeToken<List<Any>>()
