/*
 * Continuation for TaskScheduler.runTasks: invokeSuspend stores the resumed value in result, sets
 * the top bit of label and calls runTasks again with null and this object, so runTasks gets its
 * own state back.
 */
package app.sorting;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public String key;
    public Iterator iterator;
    public TaskScheduler owner;
    public Fetchable source;
    public Object result;

    public final TaskScheduler owner2;
    public int label;

    public SuspendContinuation(TaskScheduler owner2, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return owner2.runTasks(null, this);
    }
}
