package app.ads5;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.Map;

/** What a TradPlus custom network adapter asks of its bidding strategy. */
public interface TPAdAdapterInterface {
    void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener listener);

    boolean isAdReady();
}
