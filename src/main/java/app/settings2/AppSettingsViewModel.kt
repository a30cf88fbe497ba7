/*
 * Holds the unit settings screen state as a SettingsItem flow that starts at SettingsLoading. On
 * creation it launches SettingsOptionsLoader on the IO dispatcher in viewModelScope, handing it
 * the SavedStateHandle and this view model. state is a read-only view of the same flow that
 * uiState exposes for writing, so collectors of state see whatever the loader publishes. type,
 * initialUnit and selectedUnit are mutable public fields that the getters below read.
 */
package app.settings2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.AccountSyncer
import app.sync.PageRepository
import app.sync.VendorAppSync
import app.units.MeasureUnit
import app.units.UnitType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val appRepo: VendorAppSync,
    private val accountRepo: AccountSyncer,
    private val earthquakeRepo: PageRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow<SettingsItem>(SettingsLoading)
    val state = mutableState.asStateFlow()

    /** The published unit list; SettingsOptionsLoader writes it. */
    @JvmField
    val uiState: MutableStateFlow<SettingsItem> = mutableState

    /** The unit type (17..23) the screen was opened for. */
    @JvmField
    var type: Int = 0
    @JvmField
    var initialUnit: UnitType? = null

    @JvmField
    var selectedUnit: MeasureUnit? = null
    private var pendingUnit: MeasureUnit? = null
    private var pendingStep: Int = 0

    init {
        // The loader runs off the main thread, so values reach uiState from an IO thread;
        // MutableStateFlow allows updates from any thread.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(Dispatchers.IO, block = SettingsOptionsLoader(savedStateHandle, this, null) as suspend CoroutineScope.() -> Unit)
    }

    val entryType: Int get() = type
    val selectedValue: MeasureUnit? get() = selectedUnit
    val initialValue: MeasureUnit? get() = initialUnit
    val unitRepository: VendorAppSync get() = appRepo
    val pushRepository: AccountSyncer get() = accountRepo
}
