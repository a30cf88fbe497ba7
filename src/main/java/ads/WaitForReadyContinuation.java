/*
 * Carries the suspended state of AdShowManager.waitForReady in a saved String, a kotlinx Mutex, an
 * int and the label. On resume it stores the result, flags label and calls waitForReady again.
 */
package ads;

public final class WaitForReadyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public int I$0;
    public Object result;
    public int label;
    public final AdShowManager this$0;

    public WaitForReadyContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForReady(null, this);
    }
}
