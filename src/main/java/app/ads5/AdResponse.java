package app.ads5;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response holding a map of entries parsed from JSON text.
 *
 * <p>The root object carries, under {@link ConfigKeys#KEY_ENTRIES}, a JSON string whose
 * object maps each entry key to an object with a name and an optional items array.
 */
public final class AdResponse extends BaseResponse {

    /**
     * Maps entry key → {@link ExtraData} parsed from the response.
     */
    public ConcurrentHashMap entries;

    /**
     * Parses a raw JSON string into an {@link AdResponse}.
     *
     * @param raw raw JSON text
     * @return populated response, or {@code null} if the input is blank/invalid or has no entries
     */
    public static AdResponse parse(String raw) {
        if (TextUtils.isEmpty(raw)) return null;

        try {
            JSONObject root = new JSONObject(raw);
            // The entries value is itself JSON text. It is read as a string and parsed a second
            // time below, and a missing key gives an empty string.
            String entriesRaw = root.optString(ConfigKeys.KEY_ENTRIES);

            if (TextUtils.isEmpty(entriesRaw)) return null;

            ConcurrentHashMap map = new ConcurrentHashMap<>();
            JSONObject entriesJson = new JSONObject(entriesRaw);
            Iterator<String> it = entriesJson.keys();

            while (it.hasNext()) {
                // Each entry has its own try, so a malformed items string drops only that entry,
                // not the whole response.
                try {
                    String key = it.next();
                    JSONObject value = entriesJson.optJSONObject(key);
                    // Keys whose value is not a JSON object are skipped.
                    if (value == null) continue;

                    ExtraData entry = new ExtraData();
                    entry.name = value.optString(ConfigKeys.KEY_NAME);

                    String items = value.optString(ConfigKeys.KEY_ITEMS);
                    if (!TextUtils.isEmpty(items)) {
                        entry.items = new JSONArray(items);
                    }

                    map.put(key, entry);
                } catch (Exception ignored) {
                    // skip malformed entries — don't fail the whole parse
                }
            }

            // A response with zero usable entries counts as no response.
            if (map.isEmpty()) return null;

            AdResponse result = new AdResponse();
            result.entries = map;
            return result;

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "";
    }
}
