// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the countdown ring of a full-screen ad: sweep angle A, listener B, total seconds z.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.view.View;

public class CountDownAnimiView extends View {
    public int A, z;
    public CountDownListener B;

    /** Receives the countdown (the app's CountDownHolder implements it). */
    public interface CountDownListener {
    }

    public CountDownAnimiView(Context context) {
        super(context);
    }
}
