/*
 * Retrofit suspend call that posts an AdUnitListResponse body and returns a RemoteConfig.
 */
package app.ads5;

import org.jetbrains.annotations.NotNull;

public interface InitApi {

    @retrofit2.http.POST("/shell/ga/dinit")
    Object fetchInit(@retrofit2.http.Body @NotNull AdUnitListResponse request, @NotNull kotlin.coroutines.Continuation<? super RemoteConfig> continuation);
}
