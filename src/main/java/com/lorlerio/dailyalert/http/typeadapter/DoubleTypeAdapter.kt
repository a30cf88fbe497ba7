/*
 * A Gson adapter for nullable Double that accepts loose JSON. Numbers and numeric strings are
 * parsed, NaN and infinities become null, and any other token is skipped and read as null. Writing
 * mirrors reading: null, NaN and infinite values are written as JSON null.
 */
package com.lorlerio.dailyalert.http.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Double?>() {
    override fun read(reader: JsonReader): Double? {
        return when (reader.peek()) {
            JsonToken.NUMBER -> {
                val f = reader.nextDouble()
                if (f.isNaN() || f.isInfinite()) null else f
            }
            // For example "12.5" reads as 12.5, "abc" throws and becomes null, and "NaN" parses to
            // NaN and is then turned into null.
            JsonToken.STRING -> reader.nextString().let {
                try {
                    val f = it.toDouble()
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

    override fun write(writer: JsonWriter, value: Double?) {
        when {
            // Non-finite values are filtered out here, so only finite numbers reach writer.value.
            value?.isNaN() == true ||
            value?.isInfinite() == true ||
            value == null -> writer.nullValue()
            else -> writer.value(value)
        }
    }
}
