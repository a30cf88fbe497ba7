package app.city.ui

/** The city manager's "nothing to do" effect (EmptyCityCoroutine): the screen ignores it. */
object EmptyEvent : CityEventListener
