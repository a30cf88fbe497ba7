/*
 * A Gson adapter that maps JSON booleans or integer flags to Boolean. JSON true and false read as
 * they are, and a number reads as true only when it equals 1. Any other token, JSON null included,
 * is skipped and read as false. Writing emits 1 for true and 0 for false or null.
 */
package com.lorlerio.dailyalert.http.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntBooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader): Boolean = when (reader.peek()) {
        JsonToken.BOOLEAN -> reader.nextBoolean()
        // Only exactly 1 is true: 0 and 2 both read as false.
        JsonToken.NUMBER -> reader.nextInt() == 1
        else -> {
            reader.skipValue()
            false
        }
    }

    override fun write(writer: JsonWriter, value: Boolean?) {
        // The nullable parameter means a null value is written as 0, just like false.
        if (value == true) {
            writer.value(1)
        } else {
            writer.value(0)
        }
    }
}
