package reflectref

import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KType

/** Reflection handles under the names the serializer cache and the property delegates use. */
typealias ClassRef = KClass<*>
typealias PropertyRef = KProperty<*>
typealias TypeRef = KType
