package app.ads5

import kotlinx.coroutines.CompletableDeferred

// A CompletableDeferred labelled with a tag so it can be looked up later
internal class JobDelegate(val tag: String) : CompletableDeferred<Any?> by CompletableDeferred()
