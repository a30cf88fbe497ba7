/*
 * Forwards each call unchanged to the matching app.flowext extension, taking the flow as the first
 * argument instead of the receiver.
 */
package app.ads2

import app.flowext.catchAsValue
import app.flowext.logEmissions
import app.flowext.logEvents
import app.flowext.transformWithStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The flow helpers of app.flowext as the repositories' flow collectors call them. */
object AdFetcher {
    fun <T> log(flow: Flow<T>, tag: String, message: String): Flow<T> = flow.logEvents(tag, message)

    fun <T> logEmit(flow: Flow<T>, tag: String, message: String): Flow<T> = flow.logEmissions(tag, message)

    /**
     * Both lambdas run on a FlowCollector of R, the result's element type, so either may emit into
     * the returned flow.
     */
    fun <T, R> startWith(
        flow: Flow<T>,
        start: suspend FlowCollector<R>.() -> Unit,
        each: suspend FlowCollector<R>.(T) -> Unit,
    ): Flow<R> = flow.transformWithStart(start, each)

    /**
     * The handler maps a Throwable to a T, the flow's own element type.
     */
    fun <T> catchTo(flow: Flow<T>, handler: suspend (Throwable) -> T): Flow<T> = flow.catchAsValue(handler)
}
