package common

/** Marker type of the merged helper [app.util.CompatHelper]; it declares no members of its own. */
interface Contract
