package app.ui

/** A fragment whose Hilt component a ViewModel factory is built from. */
typealias Session = androidx.fragment.app.Fragment
