package app.ads5

/**
 * Calls this object's public method [name] with [args], by reflection: the method with as many
 * parameters whose types accept the arguments. Does nothing when there is none.
 */
fun Any.forward(name: String, vararg args: Any?) {
    val method = javaClass.methods.firstOrNull { m ->
        m.name == name && m.parameterTypes.size == args.size &&
            m.parameterTypes.indices.all { i -> args[i] == null || m.parameterTypes[i].kotlin.javaObjectType.isInstance(args[i]) }
    } ?: return
    method.invoke(this, *args)
}
