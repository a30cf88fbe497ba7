/*
 * Holds the resumption state of a suspended SettingsEmitter.emit call. On resume it keeps the
 * result and sets the sign bit of label.
 */
package app.settings2;

import app.flow.SettingsEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeContinuation extends ContinuationImpl {
    public int label;
    public final SettingsEmitter owner;
    public Object result;

    public ThemeContinuation(SettingsEmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // emit then receives this same object back with the flag set, instead of a fresh
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
