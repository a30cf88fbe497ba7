/*
 * Declares a singleton object with no members or state.
 */
package kotlin.holder

object SharedHolder
