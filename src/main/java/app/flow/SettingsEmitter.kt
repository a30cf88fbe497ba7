package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** A collector of settings values; the settings continuations resume its emit. */
interface SettingsEmitter : FlowCollector<Any?>
