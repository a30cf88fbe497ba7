package app.deps

/** A dependency a component is built with. */
interface Dependency
