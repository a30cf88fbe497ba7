package serializercache

import reflectref.ClassRef
import reflectref.TypeRef
import java.util.concurrent.ConcurrentHashMap

/** Serializers of parameterized classes, computed once per class and list of type arguments. */
interface SerializerCache {
    fun getOrCompute(key: ClassRef, types: ArrayList<*>): Any?
}

/** The serializers of one class, by list of [TypeKey]s. */
class ProxyCallbackHolder {
    @JvmField
    val cache = ConcurrentHashMap<Any?, Any?>()
}

/** A type argument compared by value, so equal types find the same cache entry. */
data class TypeKey(val type: TypeRef)
