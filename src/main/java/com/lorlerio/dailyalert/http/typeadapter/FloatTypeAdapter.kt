/*
 * A Gson adapter for nullable Float that accepts loose JSON. Numbers and numeric strings are
 * parsed, NaN and infinities become null, and any other token is skipped and read as null. Writing
 * emits JSON null for null, NaN or infinite values and the number otherwise.
 */
package com.lorlerio.dailyalert.http.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatTypeAdapter : TypeAdapter<Float?>() {
    override fun read(reader: JsonReader): Float? {
        return when (reader.peek()) {
            JsonToken.NUMBER -> {
                // Narrowing after nextDouble maps numbers beyond Float range to infinity: 1e39
                // becomes Infinity here and is then read as null.
                val f = reader.nextDouble().toFloat()
                if (f.isNaN() || f.isInfinite()) null else f
            }
            JsonToken.STRING -> reader.nextString().let {
                try {
                    // The same range rule holds for strings: "1e39" parses to Infinity and reads
                    // as null, while "abc" throws and becomes null.
                    val f = it.toFloat()
                    if (f.isNaN() || f.isInfinite()) null else f
                } catch (e: NumberFormatException) {
                    null
                }
            }
            JsonToken.NULL -> reader.nextNull().let { null }
            else -> {
                // skipValue consumes a whole array or object, leaving the reader at the next
                // value.
                reader.skipValue()
                null
            }
        }
    }

    override fun write(writer: JsonWriter, value: Float?) {
        when {
            value?.isNaN() == true ||
            value?.isInfinite() == true ||
            value == null -> writer.nullValue()
            else -> writer.value(value)
        }
    }
}
