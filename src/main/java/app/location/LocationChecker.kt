package app.location

/** A location check that ActionRunner kind 9 runs in a ScopeHolder's scope. */
interface LocationChecker {
    suspend fun check()
}
