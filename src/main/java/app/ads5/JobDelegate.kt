package app.ads5

import kotlinx.coroutines.CompletableDeferred

// A CompletableDeferred labelled with a tag so it can be looked up later
class JobDelegate(val tag: String) : CompletableDeferred<Any?> by CompletableDeferred()
