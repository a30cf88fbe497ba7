/*
 * Carries a Uuid through Java serialization. writeExternal and readExternal move the two halves as
 * longs, high then low. readResolve then replaces the read holder with a Uuid, and all-zero input
 * maps to Uuid.NIL.
 */
package app.uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

internal class UuidSerialized : Externalizable {
    var mostSignificantBits: Long = 0
    var leastSignificantBits: Long = 0

    override fun writeExternal(output: ObjectOutput) {
        // readExternal must read in this same order, high half first.
        output.writeLong(mostSignificantBits) 
        output.writeLong(leastSignificantBits) 
    }

    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong() 
        leastSignificantBits = input.readLong() 
    }

    private fun readResolve(): Any {
        return when { 
            mostSignificantBits != 0L || leastSignificantBits != 0L -> Uuid(mostSignificantBits, leastSignificantBits) 
            else -> Uuid.NIL 
        } 
    }

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
