/*
 * Provides a cold Flow of a view's clicks, with the listener set up per collection.
 */
package app.flow2

import android.view.View
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

/**
 * A zero debounce timeout adds no delay.
 */
@OptIn(FlowPreview::class)
fun View.asClickFlow(): Flow<View> = callbackFlow<View> { ViewClickFlow(this@asClickFlow, this) }.debounce(0L)
