/*
 * Maps an AppSettingsViewState to a copy that carries the stored pair, built through copy$default.
 */
package app.settings2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class SettingsCopier implements Function1 {
    public final int variant;
    public final Pair pair;

    public SettingsCopier(Pair pair, int variant) {
        this.variant = variant;
        this.pair = pair;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 passes the pair in the first slot after the state; any other variant passes it
        // in the second and leaves the first null.
        switch (this.variant) {
            case 0:
                return AppSettingsViewState.copy$default((AppSettingsViewState) obj, this.pair, null, false, false, false, false, null, 509);
            default:
                return AppSettingsViewState.copy$default((AppSettingsViewState) obj, null, this.pair, false, false, false, false, null, 507);
        }
    }
}
