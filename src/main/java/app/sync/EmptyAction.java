/*
 * Field-less UpdateBase subtype; StateActionStep copies the current city update back when it
 * arrives.
 */
package app.sync;

public final class EmptyAction extends UpdateBase {}
