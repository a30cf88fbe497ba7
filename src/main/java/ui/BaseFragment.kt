package ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the home fragments: a fragment whose view is inflated from the given layout. */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
