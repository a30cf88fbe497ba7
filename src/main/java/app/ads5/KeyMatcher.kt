/*
 * A matching predicate. Kind 0 compares a JobDelegate's tag with expected.tag; every other kind
 * compares a Pair's first element with expected using equals.
 */
package app.ads5

import app.ads5.AdInfo2

internal class KeyMatcher(private val kind: Int, private val expected: AdInfo2) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as JobDelegate).tag == expected.tag
        1 -> (p1 as kotlin.Pair<*, *>).first == expected
        else -> (p1 as kotlin.Pair<*, *>).first == expected
    }
}
