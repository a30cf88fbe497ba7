/*
 * Groups stateless helpers that build strings with StringBuilder or concatenation, combine
 * integers, convert dimension values through convertDimension, and wrap a ProviderFactory in a
 * Dagger double-check provider. Methods that take a StringBuilder append to the caller's builder
 * and return its whole contents, so text already in it is included and the builder keeps what was
 * appended. Several methods accept parameters they never read, such as key and receiver.
 */
package app.di

import app.flow2.convertDimension

import java.util.ArrayList

/**
 * Shared string-building, arithmetic and lookup helpers.
 */
object ExprUtils {

    fun newBuilderIntStrings(a: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(a).append(suffix)
    }

    fun newBuilderLongStrings(a: Long, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(a).append(suffix)
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    fun requireNull(o: Any?) {
        if (o != null) {
            throw ClassCastException()
        }
    }

    /**
     * Adds the first two and subtracts the last two, e.g. (10, 5, 3, 2) gives 10.
     */
    fun netSubtract(a: Int, b: Int, c: Int, d: Int): Int = a + b - c - d

    fun newBuilderConcat(a: String, b: String) = StringBuilder(a).append(b).toString()

    fun joinThree(a: String, b: String, c: String) = StringBuilder(a).append(b).append(c).toString()

    /**
     * Maps 4 and 5 to true and 1 to 3 to false; every other value, including 0 and negatives,
     * throws NullPointerException.
     */
    fun isFourOrFive(n: Int) = when (n) { 4, 5 -> true; 1,2,3 -> false; else -> throw NullPointerException() }

    fun joinFour(a: String, b: String, c: String, d: String) = StringBuilder(a).append(b).append(c).append(d).toString()

    fun joinFive(a: String, b: String, c: String, d: String, e: String) = StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    fun concat2(a: String, b: String) = a + b

    fun concat3(a: String, b: String, c: String) = a + b + c

    /**
     * An Int's hashCode is its own value, so this is (a + b) * c, e.g. (2, 3, 4) gives 20; Int
     * overflow wraps around.
     */
    @JvmStatic fun hashMix(a: Int, b: Int, c: Int) = (a.hashCode() + b) * c

    fun concat4(a: String, b: String, c: String, d: String) = a + b + c + d

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so (1, 2, true) yields (1 + 1231) *
     * 2 = 2464.
     */
    fun hashMixFlag(a: Int, b: Int, flag: Boolean) = (a + flag.hashCode()) * b

    fun sumOfFour(a: Int, b: Int, c: Int, d: Int) = a + b + c + d

    fun appendLong(value: Long, prefix: String) = StringBuilder().append(prefix).append(value).toString()

    fun appendInt(prefix: String, value: Int) = StringBuilder().append(prefix).append(value).toString()

    fun appendLongThenString(sb: StringBuilder, value: Long, tail: String): String {
        sb.append(value)
        sb.append(tail)
        return sb.toString()
    }

    /**
     * DoubleCheck.provider memoizes, so the factory's value is computed on the first get and the
     * same object is returned by this provider afterwards.
     */
    fun createFlow(app: AppComponent2, wxCode: Int): dagger.internal.Provider<Any?> {
        return dagger.internal.DoubleCheck.provider(ProviderFactory(app, wxCode))
    }

    fun appendTwoStrings(sb: StringBuilder, prefix: String, tail: String): String {
        sb.append(prefix)
        sb.append(tail)
        return sb.toString()
    }

    /**
     * key is not read; the receiver is b and the argument a, the reverse order of lookupByIndex.
     */
    fun boxedLookup(a: Int, b: Int, key: String): Int {
        return b.convertDimension(a).toInt()
    }

    fun appendIntThenString(sb: StringBuilder, value: Int, tail: String): String {
        sb.append(value)
        sb.append(tail)
        return sb.toString()
    }

    fun concatIntString(value: Int, tail: String) = StringBuilder().append(value).append(tail).toString()

    fun appendStringThenChar(sb: StringBuilder, value: String, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendHex(value: Int, sb: StringBuilder): String {
        sb.append(Integer.toHexString(value))
        return sb.toString()
    }

    /**
     * fromEnd counts from 1 at the last element: with 5 items, fromEnd 2 reads index 3. fromEnd 0,
     * or larger than the size, throws IndexOutOfBoundsException.
     */
    fun elementFromEnd(items: ArrayList<*>, fromEnd: Int): Any? {
        return items[items.size - fromEnd]
    }

    @JvmStatic
    fun lookupByIndex(a: Int, key: String, b: Int?, index: Int?): Int {
        // A null index falls back to 0; key and b are not read.
        return a.convertDimension(index ?: 0).toInt()
    }

    /**
     * The result begins with tail and ends with value; a null value appends the text null.
     */
    fun appendObject(value: Any?, tail: String) = StringBuilder().append(tail).append(value).toString()

    /** [value] in the TypedValue [unit] (1 = dp) as whole pixels; [receiver] only names the receiver. */
    @JvmStatic
    fun dpToPx(value: Int, unit: Int, receiver: String): Int = unit.convertDimension(value).toInt()

    /**
     * Same conversion as dpToPx under another name.
     */
    @JvmStatic
    fun toPx(value: Int, unit: Int, receiver: String): Int = dpToPx(value, unit, receiver)

    /** As [dpToPx] for a boxed value; a null value uses [fallback]. */
    @JvmStatic
    fun boxedDpToPx(unit: Int, receiver: String, value: Int?, fallback: Int): Int = dpToPx(value ?: fallback, unit, receiver)

    /**
     * Same as boxedDpToPx: a null value is replaced by fallback before conversion.
     */
    @JvmStatic
    fun boxedToPx(unit: Int, receiver: String, value: Int?, fallback: Int): Int = dpToPx(value ?: fallback, unit, receiver)

    /**
     * A null b appears as the text null in the result.
     */
    @JvmStatic
    fun concat(a: String, b: Any?): String = a + b

    /**
     * Appends to the caller's builder; a null a or b appends the text null.
     */
    @JvmStatic
    fun concat(sb: StringBuilder, a: String?, b: String?): String = sb.append(a).append(b).toString()

    @JvmStatic
    fun joinText(a: String, b: String): String = a + b
}
