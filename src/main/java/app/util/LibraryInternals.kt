package app.util

import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Reaches library members that the library keeps private, for the R8-merged classes that hold
 * bodies of library lambdas (SwitchRunnable, ClickDispatcher).
 */
object LibraryInternals {
    /** The field [name] of [owner], declared in its class or a superclass. */
    @JvmStatic
    fun get(owner: Any, name: String): Any? = field(owner.javaClass, name).get(owner)

    @JvmStatic
    fun set(owner: Any, name: String, value: Any?) = field(owner.javaClass, name).set(owner, value)

    /**
     * Calls the method [name] of [type] (or a superclass): a static one taking all [args], else
     * an instance one on the first argument taking the rest.
     */
    @JvmStatic
    fun call(type: Class<*>, name: String, vararg args: Any?): Any? {
        val method = generateSequence(type) { it.superclass }.flatMap { it.declaredMethods.asSequence() }.first {
            it.name == name && it.parameterTypes.size == (if (Modifier.isStatic(it.modifiers)) args.size else args.size - 1)
        }
        method.isAccessible = true
        return if (Modifier.isStatic(method.modifiers)) method.invoke(null, *args)
        else method.invoke(args[0], *args.copyOfRange(1, args.size))
    }

    /** Builds the (SDK-internal) class [className] with its constructor of [args].size parameters. */
    @JvmStatic
    fun create(className: String, vararg args: Any?): Any = Class.forName(className).declaredConstructors
        .first { it.parameterTypes.size == args.size }.apply { isAccessible = true }.newInstance(*args)

    private fun field(type: Class<*>, name: String): Field =
        try { type.getDeclaredField(name).apply { isAccessible = true } } catch (e: NoSuchFieldException) { field(type.superclass ?: throw e, name) }
}
