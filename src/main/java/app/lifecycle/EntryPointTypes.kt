package app.lifecycle

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** Hilt entry point of an activity component (the ViewModel factory parts). */
typealias ComponentInterface = DefaultViewModelFactories.ActivityEntryPoint

/** Hilt entry point of a fragment component (the ViewModel factory parts). */
typealias SessionInterface = DefaultViewModelFactories.FragmentEntryPoint
