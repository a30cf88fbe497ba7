// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): an R8-merged runnable under the name the app calls (ctor(state, kind)): shows the seconds left.
package com.tp.adx.sdk.ui;

public class o_2 implements Runnable {
    public final InnerCloseState u;
    private final int kind;

    public o_2(InnerCloseState state, int kind) {
        u = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (u.g != null) u.g.setText(u.o + "s");
    }
}
