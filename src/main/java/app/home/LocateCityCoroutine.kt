package app.home

import kotlinx.coroutines.CoroutineScope

/** The locate row of the no-city page: asks for the location permission, then locates. */
class LocateCityCoroutine(private val fragment: EmptyCityFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.locatePermission()
}
