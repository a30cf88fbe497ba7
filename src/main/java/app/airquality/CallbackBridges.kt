package app.airquality

import androidx.fragment.app.FragmentActivity
import app.alert2.FullScreenPermissionObserver
import app.util.LibraryInternals

/** The observer keeps its host private; CallbackDispatcher kind 11 reads it by its field name until the owner exposes it. */
internal val FullScreenPermissionObserver.host: FragmentActivity? get() = LibraryInternals.get(this, "host") as FragmentActivity?
