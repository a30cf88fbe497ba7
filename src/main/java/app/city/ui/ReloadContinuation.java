/*
 * Resumption state for a suspended FlowSource.collect call. It stores the delivered result, flags
 * the label, and then re-enters collect with itself as the continuation.
 */
package app.city.ui;

import app.data.FlowSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** ContinuationImpl */
public final class ReloadContinuation extends ContinuationImpl {
  public final FlowSource owner;
  public Object result;
  public int label;

  /**
   * @param owner     资源拥有者
   * @param completion 协程续篇
   */
  public ReloadContinuation(FlowSource owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit is the resume marker collect checks. Without it, collect would treat this as a
    // new call.
    this.label |= Integer.MIN_VALUE;
    return this.owner.collect(null, this);
  }
}
