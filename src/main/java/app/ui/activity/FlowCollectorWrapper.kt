package app.ui.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A cold flow that runs [block] on each collector (FlowCollectCoroutine wraps its source's emission in it). */
fun FlowCollectorWrapper(block: suspend (FlowCollector<Any?>) -> Unit): Flow<Any?> = flow { block(this) }
