package app.ads5;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson type token that keeps the generic type Map<Integer, List<? extends BidCacheInfo>> available
 * at runtime, so JSON can be parsed into that map shape.
 */
public final class AdListTypeToken extends TypeToken<Map<Integer, List<? extends BidCacheInfo>>> {
}
