/*
 * Click listener whose onClick ignores every tap.
 */
package app.ads.ui;

import android.view.View;

/**
 * 无操作的点击监听器
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // 点击事件被忽略
    }
}
