/*
 * Handles intents from the screen shown when no city exists. A Locate with start set launches
 * CityLocateCoroutine on the IO dispatcher and hands it the shared locate job. Each run waits on
 * that job before it updates its city, and Refresh completes the job. Only start intents write
 * locateJob, and a finishing run clears it only if it still holds that run's job.
 */
package app.home

import androidx.lifecycle.viewModelScope
import mvi.MviViewModel
import app.sync.CityRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class CityHomeViewModel @Inject constructor(
    val cityRepo: CityRepository
) : MviViewModel<CityHomeViewState, CityHomeIntent>() {

    /**
     * Shared job that pending locate runs wait on, or null when there is none; runs clear it on
     * the main thread when they end.
     */
    var locateJob: CompletableJob? = null

    override fun initialState(): CityHomeViewState = CityHomeViewState.Idle

    override fun handleIntent(intent: CityHomeIntent) {
        when(intent){
            is CityHomeIntent.Refresh -> {
                locateJob?.complete()
            }
            is CityHomeIntent.Locate -> {
                var job: CompletableJob? = null
                // Each start reuses a locate job that is still waiting, or creates a fresh one, so
                // one Refresh releases every run that waits.
                if (intent.start){
                    job = locateJob?.takeIf { it.isActive } ?: Job()
                    locateJob = job
                }
                // With start false, job stays null, no run is launched and only the Cancel effect
                // is sent through execute.
                if (!intent.start) {
                    execute { sendEffect(CityHomeEffect.Cancel) }
                    return
                }
                viewModelScope.launch(Dispatchers.IO, block = CityLocateCoroutine(this, job))
            }
        }
    }



}
