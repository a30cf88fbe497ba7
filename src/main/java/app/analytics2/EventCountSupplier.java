/*
 * Supplies a value on demand from the holder task's activity. kind 0 calls i_2.w, kind 1 calls
 * i_2.v, and kind 2 or any other code falls through to m_2.v. Each invoke recomputes the value,
 * and nothing is cached.
 */
package app.analytics2;

import kotlin.jvm.functions.Function0;

public final class EventCountSupplier implements Function0 {

    public final int kind;
    public final NotifyPermissionTask holder;

    public EventCountSupplier(NotifyPermissionTask holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                return com.facebook.appevents.i_2.w(holder.activity);
            case 1:
                return com.facebook.appevents.i_2.v(holder.activity);
            case 2:
            default:
                return com.facebook.appevents.m_2.v(holder.activity);
        }
    }
}
