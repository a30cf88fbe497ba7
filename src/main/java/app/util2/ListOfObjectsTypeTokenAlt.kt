package app.util2

import com.google.gson.reflect.TypeToken

/**
 * Second Gson [TypeToken] for the same `List<Any>` shape as
 * [ListOfObjectsTypeToken].
 */
class ListOfObjectsTypeTokenAlt : TypeToken<List<Any>>()
