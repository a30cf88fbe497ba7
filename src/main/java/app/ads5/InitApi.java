package app.ads5;

import org.jetbrains.annotations.NotNull;

public interface InitApi {

    /**
     * Suspend-style call that sends the unit list and resumes with a RemoteConfig.
     */
    @w7.o_2("/shell/ga/dinit")
    Object fetchInit(@w7.a_2 @NotNull AdUnitListResponse request, @NotNull o6.Continuation<? super RemoteConfig> continuation);
}
