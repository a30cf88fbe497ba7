/*
 * Abstract base that declares a dispatch for a single object and a dispatch over an iterator, each
 * given a consumer; the int constructor ignores its argument.
 */
package app.util.sequence;

import androidx.core.view.l0_2;

import java.util.Iterator;

public abstract class ArgsDispatcher {
    public ArgsDispatcher() {}

    public abstract void dispatch(Object obj, l0_2 consumer);

    public abstract Object dispatchAll(Iterator it, l0_2 consumer);

    public ArgsDispatcher(int i) {}
}
