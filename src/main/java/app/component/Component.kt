package app.component

import app.config.Settings
import app.deps.Dependency

/** A part a component is built from (besides its dependencies). */
interface ComponentPart

/** A component built by an InstanceFactory from its four dependencies, two parts and its settings. */
class Component(
    @JvmField val a: Dependency, @JvmField val b: Dependency, @JvmField val c: Dependency, @JvmField val d: Dependency,
    @JvmField val e: ComponentPart, @JvmField val f: ComponentPart, @JvmField val g: Settings,
)

/** What an InstanceFactory reads when it builds a [Component]: the parts in the order they were registered. */
class ComponentHolder(
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?,
    @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?,
)
