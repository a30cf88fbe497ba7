/*
 * Carries the result and label of a suspended FlowSource.collect call. On resume it re-enters
 * collect with a null collector and itself, so collect continues where it stopped.
 */
package app.city.ui;

import app.data.FlowSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** ContinuationImpl */
public final class SyncContinuation extends ContinuationImpl {
  public final FlowSource owner;
  public Object result;
  public int label;

  /**
   * @param owner 资源持有者
   * @param completion 协程续篇
   */
  public SyncContinuation(FlowSource owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit signals a resumption to collect, which compares against this
    // continuation type.
    this.label |= Integer.MIN_VALUE;
    return this.owner.collect(null, this);
  }
}
