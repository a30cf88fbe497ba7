// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): an R8-merged click listener under the name the app calls (ctor(holder, kind)); the click goes on to the holder when it listens for clicks.
package com.tradplus.crosspro.network.banner;

import android.view.View;

public class g_2 implements View.OnClickListener {
    private final Object holder;
    private final int kind;

    public g_2(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (holder instanceof View.OnClickListener) ((View.OnClickListener) holder).onClick(v);
    }
}
