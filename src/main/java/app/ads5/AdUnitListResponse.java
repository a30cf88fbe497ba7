/*
 * Gson-mapped holder for a list of PlatformSignal entries, read from the JSON field lvhv and set
 * once by the constructor.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdUnitListResponse {
    @NotNull
    @SerializedName("lvhv")
    private final List<PlatformSignal> units;

    public AdUnitListResponse(ArrayList resultValue) {
        this.units = resultValue;
    }
}
