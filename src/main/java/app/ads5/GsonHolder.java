/*
 * Holds one Gson instance that callers can share instead of building their own.
 */
package app.ads5;

import com.google.gson.Gson;

public abstract class GsonHolder {
    public static final Gson GSON = new Gson();
}
