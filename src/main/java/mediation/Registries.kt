package mediation

import app.adload.PlacementRegistry

/** The interstitial and native placements are plain placement registries. */
typealias InterstitialRegistry = PlacementRegistry
typealias NativeRegistry = PlacementRegistry
