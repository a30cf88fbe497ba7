package app.fragment.strictmode

import androidx.fragment.app.Fragment

/** A fragment instance added again after it was removed (checkFragmentReuse). */
class FragmentReuseViolation(fragment: Fragment, message: String) : Violation(fragment, message)
