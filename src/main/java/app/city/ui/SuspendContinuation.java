/*
 * Resumption state for a suspended FlowCollector.emit call. It keeps the result, the label and two
 * slots, data and flow, for values saved across the suspension. On resume it calls emit on the
 * collector with a null value and itself as the continuation.
 */
package app.city.ui;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** ContinuationImpl */
public final class SuspendContinuation extends ContinuationImpl {
  public final FlowCollector collector;
  public Object data;
  public FlowCollector flow;
  public Object result;
  public int label;

  /**
   * @param collector 调用方
   * @param completion 协程续篇
   */
  public SuspendContinuation(FlowCollector collector, Continuation completion) {
    super(completion);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resume, so emit reuses this object and its saved fields instead of
    // starting over.
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
