/*
 * Holds state while FlowSource.collect is suspended: the resumed result and the label. On resume
 * it calls collect again with a null collector and itself as the continuation.
 */
package app.city.ui;

import app.data.FlowSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
  public final FlowSource owner;
  public Object result;
  public int label;

  /**
   * @param owner      资源持有者
   * @param completion 协程续篇
   */
  public FetchContinuation(FlowSource owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks this as a resumption, so collect can tell it apart from a fresh
    // call that passes a new continuation.
    this.label |= Integer.MIN_VALUE;
    return this.owner.collect(null, this);
  }
}
