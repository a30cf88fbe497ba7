package strategy

import app.ads5.SyncKey

// The names the price table of StrategyAdapter gives the SyncKey slots.
val SyncKey.strategyType: Int get() = version
val SyncKey.unitId: String get() = key
val SyncKey.placementId: String get() = label
val SyncKey.adKey: String get() = path
var SyncKey.price: Double
    get() = weight
    set(value) { weight = value }
