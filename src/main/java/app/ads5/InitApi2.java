package app.ads5;

import org.jetbrains.annotations.NotNull;

import app.continuation.Continuation2;
import app.http.BodyParam;
import app.http.PostEndpoint;

/**
 * postInit sends no body, while postDeviceInit sends the request object as its body.
 */
public interface InitApi2 {

    @PostEndpoint("/shell/dinit")
    Object postInit(@NotNull Continuation2<? super AdStrategyConfig> continuation2);

    @PostEndpoint("shell/sc/dinit")
    Object postDeviceInit(@BodyParam @NotNull CustomConfigReq customConfigReq, @NotNull Continuation2<? super AdConfig> continuation2);
}
