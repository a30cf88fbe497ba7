/*
 * Keeps one untyped target and an enabled flag, and different methods read target as different
 * types. The write methods append text to it as an AdRewardInfo buffer, isRtl treats it as
 * JsonOptions, and dispatch posts to it as a Handler. writeEscapedString quotes a string, copying
 * it in bulk until EscapeTable flags a character and then escaping char by char. The enabled flag
 * is the fallback answer in isRtl and decides whether dispatch posts or runs inline.
 */
package app.json.writer

import android.os.Handler
import app.tasks.AdRewardInfo
import app.util3.EscapeTable
import location.LocationService

open class JsonWriter {
    var enabled: Boolean = false
    var target: Any? = null

    constructor(out: AdRewardInfo) {
        target = out
        enabled = true
    }

    constructor(options: JsonOptions?, unbuffered: Boolean) {
        target = options
        enabled = unbuffered
    }

    /**
     * Leaves target null and enabled false, so isRtl returns false until enable is called.
     */
    constructor()

    open fun isEnabled(): Boolean {
        return enabled
    }

    open fun onStart() {}

    open fun enable() {
        enabled = true
    }

    open fun onStop() {}

    open fun isRtl(s: CharSequence?, start: Int): Boolean {
        // Requires 0 <= start <= s.length; start is an exclusive end, so a start of 0 scans
        // nothing.
        if (s == null || start < 0 || s.length - start < 0) {
            throw IllegalArgumentException()
        }
        // target must be null or a JsonOptions: null skips the scan, and any other type makes this
        // cast throw.
        if (target as JsonOptions? == null) {
            return isEnabled()
        }
        // 0: first strong character is right-to-left, 1: left-to-right, 2: none found yet
        var state = 2
        var i = 0
        // Stops at the first strong character before start; e.g. "12ab" with start 4 passes over
        // the digits, which are not strong, and returns false at 'a'.
        while (i < start && state == 2) {
            val directionality = Character.getDirectionality(s[i])
            when (directionality) {
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> state = 0
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> state = 1
            }
            i++
        }
        return when (state) {
            0, 1 -> state == 0
            else -> isEnabled()
        }
    }


    open fun disable() {
        enabled = false
    }

    open fun release() {
        enabled = false
    }

    open fun writeByte(b: Byte) {
        (target as AdRewardInfo).append(b.toString())
    }

    open fun writeChar(c: Char) {
        target as AdRewardInfo
        // Room for one char is requested at count, and then the char is stored at count and count
        // is advanced.
        val count = (target as AdRewardInfo).count
        (target as AdRewardInfo).ensureCapacity(count, 1)
        ((target as AdRewardInfo).buffer as CharArray)[(target as AdRewardInfo).count++] = c
    }

    open fun writeInt(i: Int) {
        (target as AdRewardInfo).append(i.toString())
    }

    open fun writeLong(l: Long) {
        (target as AdRewardInfo).append(l.toString())
    }

    open fun writeString(v: String) {
        (target as AdRewardInfo).append(v)
    }

    open fun writeShort(s: Short) {
        (target as AdRewardInfo).append(s.toString())
    }

    /**
     * E.g. "ab" written at count 0 with no flagged chars leaves the string in quotes in
     * buffer[0..3] and count 4.
     */
    open fun writeEscapedString(string: String) {
        var startExcluded = 0
        val length = string.length
        val end = EscapeTable.flags.size

        target as AdRewardInfo
        (target as AdRewardInfo).ensureCapacity(
            (target as AdRewardInfo).count,
            length + 2
        ) // keep room for quotes
        var buffer = (target as AdRewardInfo).buffer as CharArray
        var writeIndex = (target as AdRewardInfo).count
        buffer[writeIndex++] = '"' // opening quote, then the raw string is copied into the buffer
        string.toCharArray(buffer, writeIndex, startExcluded, length)
        var i = writeIndex
        val stop = writeIndex + length
        while (i < stop) {
            // A char passes unchanged if its code is at or beyond the table size or its flag is 0.
            if (buffer[i].code >= end || EscapeTable.flags[buffer[i].code].toInt() == 0) {
                i++
                continue
            }
            // Found an escapable character; from here on go char by char.
            startExcluded = i - writeIndex
            // startExcluded is now the string index of the first flagged char. From here chars are
            // read from string, not buffer, because escapes widen the output and overwrite the raw
            // copy ahead of i.
            while (startExcluded < length) {
                (target as AdRewardInfo).ensureCapacity(i, 2)
                // Buffer is fetched again after each ensureCapacity because growth may replace the
                // array.
                buffer = (target as AdRewardInfo).buffer as CharArray
                val c = string[startExcluded]
                val indexOrLength: Int
                if (c.code < EscapeTable.flags.size) {
                    // Flag 0 copies the char, 1 substitutes the EscapeTable.replacements entry,
                    // and any other value v writes a backslash followed by v as a char.
                    indexOrLength = EscapeTable.flags[c.code].toInt()
                    if (indexOrLength == 0) {
                        buffer[i++] = c
                    } else if (indexOrLength == 1) {
                        val replacement = EscapeTable.replacements[c.code]!!
                        (target as AdRewardInfo).ensureCapacity(
                            i,
                            replacement.length
                        ) // might also grow buffer
                        buffer = (target as AdRewardInfo).buffer as CharArray
                        (replacement.toCharArray(
                            buffer,
                            i,
                            0,
                            replacement.length
                        ))
                        i += replacement.length
                        (target as AdRewardInfo).count = i
                    } else {
                        // write the backslash and the escape character
                        buffer[i++] = '\\'
                        buffer[i++] = indexOrLength.toChar()
                        (target as AdRewardInfo).count = i
                    }
                } else {
                    buffer[i++] = c
                }
                startExcluded++
            }
            (target as AdRewardInfo).ensureCapacity(i, 1) // for the closing quote
            buffer = (target as AdRewardInfo).buffer as CharArray
            buffer[i] = '"'
            (target as AdRewardInfo).count = i + 1
            return
        }
        // Fast path: no char needed escaping, so the raw copy stands and only the closing quote is
        // added.
        buffer[stop] = '"'
        (target as AdRewardInfo).count = stop + 1
    }

    @Synchronized
    open fun dispatch(r: LocationService, urgent: Boolean) {
        // When enabled or urgent, target must be a Handler; r is posted as message 1 and runs
        // later on the handler's thread.
        if (enabled || urgent) {
            (target as Handler).obtainMessage(1, r).sendToTarget()
        } else {
            // enabled stays true while r runs, so a nested dispatch on this thread is posted
            // instead of run inline; if run throws, enabled is left true.
            enabled = true
            r.run()
            enabled = false
        }
    }
}
