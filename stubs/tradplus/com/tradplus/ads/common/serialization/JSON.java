// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): JSON text and objects (done with Gson).
package com.tradplus.ads.common.serialization;

import com.google.gson.Gson;

public final class JSON {
    private static final Gson GSON = new Gson();

    private JSON() {}

    public static String toJSONString(Object o) { return GSON.toJson(o); }

    public static <T> T parseObject(String text, Class<T> type) { return GSON.fromJson(text, type); }
}
