/*
 * Groups small helpers that share no state: menu-presenter callbacks, a factory returning a new
 * empty ArrayList on each create(), a package-signature lookup and a type check on character
 * sequences. The companion holds the two parts with real logic: mapping a phase fraction to a moon
 * Cycle, and deleting emoji spans around a collapsed cursor.
 */
package app.util

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Editable
import android.text.Selection
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import app.ads.listener.ListenerAdapter
import androidx.emoji2.text.SpannableBuilder as LatLng2
import com.facebook.AccessTokenManager
import common.Contract
import androidx.emoji2.text.EmojiSpan
import factory.ObjectFactory
import android.view.inputmethod.InputConnection as BatchEditConnection
import app.moon.Cycle

class CompatHelper(val mode: Int) : Contract, MenuPresenter.Callback, ObjectFactory {

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean = false

    fun getInstance(): AccessTokenManager = AccessTokenManager.getInstance()

    override fun create(): Any = ArrayList<Any?>()

    /**
     * Queries PackageManager with GET_SIGNATURES; an unknown package name throws
     * NameNotFoundException instead of returning null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    /**
     * The check is by type only, so a plain String containing emoji still gives false.
     */
    fun isEmojiSequence(sequence: CharSequence): Boolean = sequence is LatLng2

    private fun ignore(value: Any?) {}

    companion object {

        /**
         * Exact checks come before the range checks at each boundary, so 0.25 gives FIRST_QUARTER;
         * 0.3 gives WAXING_GIBBOUS and 0.6 WANING_GIBBOUS. Negative input lands in
         * WAXING_CRESCENT, and anything above 0.75, including values over 1 and NaN, lands in
         * WANING_CRESCENT.
         */
        fun getMoonPhase(d: Double): Cycle = when {
            d == 0.0 -> Cycle.NEW_MOON
            d == 0.25 -> Cycle.FIRST_QUARTER
            d < 0.25 -> Cycle.WAXING_CRESCENT
            d < 0.5 -> Cycle.WAXING_GIBBOUS
            d == 0.5 -> Cycle.FULL_MOON
            d < 0.75 -> Cycle.WANING_GIBBOUS
            d == 0.75 -> Cycle.LAST_QUARTER
            else -> Cycle.WANING_CRESCENT
        }

        var instance: CompatHelper? = null

        /**
         * Deletes around the cursor only when an EmojiSpan falls in the affected range, widening
         * the deletion to whole spans, and returns whether anything was deleted.
         */
        fun deleteSpansInRange(
            connection: BatchEditConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            byCodePoint: Boolean,
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            val start = Selection.getSelectionStart(editable)
            val end = Selection.getSelectionEnd(editable)
            // Selection offsets are -1 without a selection; a non-empty selection is also refused,
            // so start and end name one cursor.
            if (start == -1 || end == -1 || start != end) {
                return false
            }

            var spanStart: Int
            var spanEnd: Int

            // With byCodePoint the lengths count code points, a surrogate pair being one. Example:
            // "a" plus one pair (length 3), cursor 3, beforeLength 1: index 2 is a low surrogate,
            // index 1 its high one, so spanStart is 1.
            if (byCodePoint) {
                // Walk back over whole code points; -1 marks a broken surrogate pair.
                spanStart = -1
                var charsToDelete = Math.max(beforeLength, 0)
                val length = editable.length
                if (start >= 0 && length >= start && charsToDelete >= 0) {
                    var i = start
                    var waitingForHigh = false
                    while (true) {
                        if (charsToDelete == 0) {
                            spanStart = i
                            break
                        }
                        i--
                        if (i < 0) {
                            // Running out of text only clamps the start to 0, unless half a pair
                            // is still pending.
                            if (!waitingForHigh) {
                                spanStart = 0
                            }
                            break
                        }
                        val c = editable[i]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(c)) {
                                break
                            }
                            charsToDelete--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(c)) {
                            charsToDelete--
                        } else if (Character.isHighSurrogate(c)) {
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }
                // Walk forward over whole code points; -1 marks a broken surrogate pair.
                spanEnd = -1
                // The forward walk mirrors it: a high surrogate counts only once its low partner
                // follows, a lone low surrogate leaves -1, and the end of text clamps to the
                // length unless a pair is open.
                charsToDelete = Math.max(afterLength, 0)
                val length2 = editable.length
                if (end >= 0 && length2 >= end && charsToDelete >= 0) {
                    var j = end
                    var waitingForLow = false
                    while (true) {
                        if (charsToDelete == 0) {
                            spanEnd = j
                            break
                        }
                        if (j >= length2) {
                            if (!waitingForLow) {
                                spanEnd = length2
                            }
                            break
                        }
                        val c = editable[j]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(c)) {
                                break
                            }
                            charsToDelete--
                            j++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(c)) {
                            charsToDelete--
                            j++
                        } else if (Character.isLowSurrogate(c)) {
                            break
                        } else {
                            j++
                            waitingForLow = true
                        }
                    }
                }
                // A broken pair on either side cancels the whole deletion.
                if (spanStart == -1 || spanEnd == -1) {
                    return false
                }
            } else {
                // Char counts just clamp to the text: cursor 5, beforeLength 10, afterLength 2,
                // length 6 gives 0 to 6.
                spanStart = Math.max(start - beforeLength, 0)
                spanEnd = Math.min(end + afterLength, editable.length)
            }

            val spans = editable.getSpans(
                spanStart,
                spanEnd,
                EmojiSpan::class.java
            )

            // Without an emoji span in range the text is left untouched and false is returned.
            if (spans == null || spans.size <= 0) {
                return false
            }

            // Widen the range so every touched span is deleted as a whole.
            for (span in spans) {
                // A span covering 3 to 7 widens a range of 4 to 5 to 3 to 7, so no partial emoji
                // remains.
                val realStart = editable.getSpanStart(span)
                val realEnd = editable.getSpanEnd(span)
                spanStart = Math.min(realStart, spanStart)
                spanEnd = Math.max(realEnd, spanEnd)
            }

            val deleteStart = Math.max(spanStart, 0)
            val deleteEnd = Math.min(spanEnd, editable.length)
            // The delete is wrapped in beginBatchEdit and endBatchEdit so the connection sees it
            // as one batch.
            connection.beginBatchEdit()
            editable.delete(deleteStart, deleteEnd)
            connection.endBatchEdit()
            return true
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}
}
