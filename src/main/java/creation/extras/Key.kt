package creation.extras

/** Key of an entry in [CreationExtras]; [T] is the type of its value. */
public interface Key<T>

/** The [CreationExtras] without entries. */
public object Empty : CreationExtras()
