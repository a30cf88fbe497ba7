package fragment

/** An object tied to the fragment hosting it. */
interface FragmentCallback

/** The fragment an object is tied to. */
typealias HostedFragment = androidx.fragment.app.Fragment
