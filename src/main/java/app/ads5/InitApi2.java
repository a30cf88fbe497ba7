/*
 * Retrofit suspend endpoints for SDK initialization. The path with a leading slash resolves from
 * the host root; the other resolves relative to the base URL's path.
 */
package app.ads5;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InitApi2 {

    @POST("/shell/dinit")
    Object postInit(@NotNull Continuation<? super AdStrategyConfig> continuation2);

    /**
     * The request object is sent as the POST body and the reply is converted to AdConfig.
     */
    @POST("shell/sc/dinit")
    Object postDeviceInit(@Body @NotNull CustomConfigReq customConfigReq, @NotNull Continuation<? super AdConfig> continuation2);
}
