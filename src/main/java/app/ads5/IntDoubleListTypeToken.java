/*
 * Gives Gson the generic type Map<Integer, List<? extends Double>>, which a plain class literal
 * cannot express.
 */
package app.ads5;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class IntDoubleListTypeToken extends TypeToken<Map<Integer, List<? extends Double>>> {
}
