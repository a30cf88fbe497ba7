// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): native ads loaded from a bid token.
package com.mbridge.msdk.out;

import android.content.Context;
import java.util.Map;

public class MBBidNativeHandler extends MBNativeHandler {
    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        super(properties, context);
    }

    public void bidLoad(String token) { load(); }

    public void bidRelease() { release(); }
}
