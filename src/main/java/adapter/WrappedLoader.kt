package adapter

import holder.LegacyController
import loader.Loader

/** The model loader DelegatingBridge builds over a [LegacyController] source. */
class WrappedLoader(@JvmField val source: LegacyController) : Loader
