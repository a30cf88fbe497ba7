/*
 * Countdown listener that only holds its AdPresenter. CountDownUpdateListener casts back to it to
 * report ticks and enable skipping.
 */
package app.ads.ui;

import com.tp.adx.sdk.ui.views.CountDownAnimiView.CountDownListener;

/**
 * 倒计时接口实现类，持有所属的 AdPresenter
 */
public final class CountDownHolder implements CountDownListener {

    public final AdPresenter presenter;

    public CountDownHolder(AdPresenter presenter) {
        this.presenter = presenter;
    }
}
