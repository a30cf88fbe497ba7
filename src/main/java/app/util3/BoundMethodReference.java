package app.util3;

import app.util.LibraryInternals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to the receiver's two-argument method {@code name} (R8 merged one class for
 * several such references; kind tells them apart). invoke calls that method on the receiver.
 */
public final class BoundMethodReference extends FunctionReferenceImpl implements Function2 {
    public final int kind;

    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        LibraryInternals.call(getBoundReceiver().getClass(), getName(), getBoundReceiver(), first, second);
        return Unit.INSTANCE;
    }
}
