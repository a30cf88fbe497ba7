/*
 * Keeps NotificationFactory.buildNotification's state across a suspension. service is the factory
 * called back into and owner a saved local. invokeSuspend marks the label's sign bit before
 * re-entering buildNotification with a null argument.
 */
package app.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public NotificationFactory owner;
    public Object result;
    public final NotificationFactory service;
    public int label;

    public ServiceCallContinuation(NotificationFactory service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.buildNotification(null, this);
    }
}
