package app.city.ui;

import M6.j_2;
import M6.w_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** ContinuationImpl */
public final class SuspendContinuation extends ContinuationImpl {
  public final w_2 collector;
  public Object data;
  public j_2 flow;
  public Object result;
  public int label;

  /**
   * @param collector 调用方
   * @param completion 协程续篇
   */
  public SuspendContinuation(w_2 collector, Continuation completion) {
    super(completion);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit in label marks a resume. This lets the collector's state machine reuse this
    // continuation instead of creating a new one.
    this.label |= Integer.MIN_VALUE;
    return this.collector.a(null, this);
  }
}
