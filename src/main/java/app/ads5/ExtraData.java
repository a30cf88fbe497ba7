/*
 * Mutable holder pairing a name with a JSON array of items.
 */
package app.ads5;

import org.json.JSONArray;

public final class ExtraData {
    public String name;
    public JSONArray items;

    @Override
    public final String toString() {
        return "";
    }
}
