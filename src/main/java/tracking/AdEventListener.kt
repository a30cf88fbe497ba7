package tracking

/** Show events of an ad as a show bridge forwards them. */
typealias AdEventListener = wrapper.ForwardingAdListener
