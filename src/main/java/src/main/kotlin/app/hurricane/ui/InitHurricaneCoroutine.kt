/*
 * Initial load: after SearchContinuation is sent, the hurricane list and the launch hurricane's
 * track are fetched in parallel. BucketKey is sent only after the state is set.
 */
package app.hurricane.ui

import appupdate.UpdateInfoHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

public suspend fun CoroutineScope.initHurricane(viewModel: HurricaneViewModel) {
    viewModel.sendEvent(SearchContinuation)

    // 并发加载台风列表与轨迹
    val hurricanes = async { loadHurricanes(viewModel) }
    val track = async { loadTrack(viewModel) }

    // Both awaits complete before the state is set. A failed list fetch becomes an empty list,
    // while the track may stay null.
    viewModel.setState(
        UpdateInfoHandler(viewModel, 1, hurricanes.await() ?: emptyList<Any>(), track.await())
    )
    viewModel.sendEvent(BucketKey)
}
