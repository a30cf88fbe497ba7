package nativeads

import ads3.AdReporter
import bannerads.PlacementController

/** The native placement. */
val nativeAdController = PlacementController(AdReporter.reporter)
