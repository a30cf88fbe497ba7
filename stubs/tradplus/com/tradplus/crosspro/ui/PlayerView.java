// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the video player view of a cross-promotion ad.
package com.tradplus.crosspro.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public volatile boolean mFlag, mIsVideoPlayCompletion;
    public MediaPlayer mMediaPlayer;
    public Handler mMainHandler;

    public PlayerView(Context context) {
        super(context);
    }
}
