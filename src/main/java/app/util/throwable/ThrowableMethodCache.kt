package app.util.throwable

import java.lang.reflect.Method

internal object ThrowableMethodCache {

    /**
     * [Throwable.addSuppressed] taking a single [Throwable], or null when the runtime does not
     * provide it.
     */
    @JvmField
    val addSuppressedMethod: Method?

    init {
        // getMethods lists public methods only, including inherited ones. The lookup runs once, on
        // first use of this object.
        val methods = Throwable::class.java.methods

        // The signature is matched exactly. When no match is found, the field stays null.
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
        }

        // getSuppressed is searched for, but the result is not kept.
        if (methods.any { it.name == "getSuppressed" }) {
        }
    }
}
