/*
 * Holds resume state for WeatherNoticeBar.runNotice. On resume, invokeSuspend saves the incoming
 * result and sets label's sign bit, so label 1 becomes -2147483647. It then re-enters runNotice
 * with this object, passing nulls and false for the other arguments.
 */
package app.weather.alert;

import android.content.Context;

// Continuation state for WeatherNoticeBar.runNotice.
public final class ConfigLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public UnitSettingItem loader;
    public boolean flag;

    public final WeatherNoticeBar owner;
    public Object result;
    public int label;
    public WeatherNoticeBar config;

    public ConfigLoadContinuation(WeatherNoticeBar owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return owner.runNotice(null, null, null, false, this);
    }
}
