package app.city.ui

/**
 * The effect CityRemovalGuard sends when only one city is left: the "keep at least one city" toast
 * that CityLimitMessageCoroutine (a suspend lambda of [arity]) builds.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CymbalineCoroutine(arity: Int): Any = (CityLimitMessageCoroutine(arity, null) as suspend () -> Any)()
