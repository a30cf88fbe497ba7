package app.ads5;

import org.jetbrains.annotations.NotNull;

/**
 * Suspending call that posts the request to /dbid and delivers an ApiResponse through the
 * continuation.
 */
public interface DbIdService {
    @w7.o_2("/dbid")
    Object fetchDbId(@w7.a_2 @NotNull ApiRequest request, @NotNull o6.a_2<? super ApiResponse> continuation);
}
