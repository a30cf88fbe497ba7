/*
 * Holds the feedback form state and submits it. Content, email and type intents each pass a
 * reducer object, a function from the old state to the new one, to updateState. The CityPage
 * intent launches a coroutine that builds a tagged message from saved-state, location, city and
 * SIM-country data, sends it through AccountSyncer, and emits either a success effect or an error
 * effect.
 */
package app.feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.viewmodel.ViewIntent
import app.city.query.CityQueryFunction
import app.settings.AppSettings
import app.sync.AccountSyncer
import app.sync.CityRepository
import arrow.core.Either.Left
import arrow.core.Either.Right
import app.util2.StoreUtils
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import feedback.FeedbackEffect
import kotlinx.coroutines.launch

class FeedbackViewModel(
    savedStateHandle: SavedStateHandle,
    private val accountRepo: AccountSyncer,
    private val cityRepo: CityRepository
) : BaseViewModel<FeedbackViewState>() {

    /**
     * Kept for the submission prefix: a stored value of 3 yields "[3]", and an absent value yields
     * "[empty]".
     */
    private val initialId: Int? = savedStateHandle["JF3axoHCQbnYV6K"]

    init {
        // When this Int is present, InitialTypeReducer preselects that single type before any
        // intent arrives.
        val idNum = savedStateHandle.get<Int>("EjBTNqiPsnJmHLI")

        if (idNum != null) {
            updateState(InitialTypeReducer(idNum))
        }
    }

    override fun createInitialState(): FeedbackViewState {
        return FeedbackViewState(
            content = "",
            contentLength = 0,
            email = "",
            selectedTypes = emptySet(),
            isLoading = false,
            canSubmit = false
        )
    }

    override fun handleIntent(intent: ViewIntent) {
        when (intent) {
            is ContentChanged -> {
                // Content is cut to 400 characters before it is stored, so a 450-character paste
                // keeps its first 400 and contentLength becomes 400. Kind 1 selects the content
                // branch of TextFieldUpdater.
                updateState(TextFieldUpdater(intent.content.take(400), this, 1))
            }
            is EmailChanged -> {
                // Kind 0 selects the email branch, which changes only the email and leaves
                // canSubmit tied to the current content.
                updateState(TextFieldUpdater(intent.email, this, 0))
            }
            is TypeSelected -> {
                updateState(TypeSelectionReducer(intent.isSelected, intent.type, this))
            }
            CityPage -> {
                viewModelScope.launch {
                    updateState(CityQueryFunction(15))

                    val geoInfo = buildMap<String, String> {
                        val timeStr = AppSettings.locationLastLatLon

                        timeStr.takeIf { it.isNotEmpty() }
                            ?.split(",")
                            ?.takeIf { it.size == 2 }
                            ?.map { it.toDouble() }
                            ?.let { Pair(it[0], it[1]) }
                            ?.also { (lat, lon) ->
                                put("lat", lat.toString())
                                put("lon", lon.toString())
                            }

                        val currentCity = cityRepo.cityFlow.value
                        // City keys are added only when the repository currently holds a city.
                        if (currentCity != null) {
                            put("cityId", currentCity.geonameId.toString())
                            put("cityCountry", currentCity.country)
                            put("cityName", currentCity.name)
                        }

                        val simCountry = StoreUtils.getSimCountry(App.appContext)
                        put("simCountry", simCountry)
                    }

                    val sourceType = initialId?.let { "[$it]" } ?: "[empty]"
                    // Example: with initialId 3 the message starts "[3][{lat=41.9, lon=12.5,
                    // simCountry=...}] " and is followed by the typed content; buildMap keeps
                    // insertion order.
                    val location = "$sourceType[$geoInfo] "
                    val fullContent = "$location${uiState.value.content}"
                    val emailAddr = uiState.value.email
                    // Selected type ids are joined with commas, such as "2,5", and the result is
                    // an empty string when nothing is selected.
                    val typesString = uiState.value.selectedTypes.map { it.id }.joinToString(",")

                    // Right sends FeedbackSubmitted; Left sends ShowErrorMessage with the
                    // network-error string resource.
                    when (accountRepo.sendAccountUpdate(fullContent, emailAddr, typesString)) {
                        is Right -> {
                            sendEffect(FeedbackEffect.FeedbackSubmitted)
                        }
                        is Left -> {
                            sendEffect(FeedbackEffect.ShowErrorMessage(App.appContext.getString(R.string.wetter_we_toast_network)))
                        }
                    }

                    // This runs after either branch, so it follows both success and failure,
                    // mirroring CityQueryFunction(15) applied before the send.
                    updateState(CityQueryFunction(16))
                }
            }
        }
    }
}
