/*
 * Resume state for RainChartBitmapTask.sendRainChart. Each resume stores the value in result and
 * sets label's sign bit without touching its other bits. It then calls sendRainChart with null
 * arguments, false and itself.
 */
package app.weather.alert;

// Continuation state for RainChartBitmapTask.sendRainChart.
public final class PushUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;

    public final RainChartBitmapTask owner;
    public Object result;

    public PushUpdateContinuation(RainChartBitmapTask rainChartBitmapTask, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = rainChartBitmapTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendRainChart(null, null, null, false, this);
    }
}
