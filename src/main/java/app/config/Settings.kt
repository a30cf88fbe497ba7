package app.config

/** The settings part of a component built by an InstanceFactory (app.component.Component.g); it has no members of its own. */
interface Settings
