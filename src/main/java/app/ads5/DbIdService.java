/*
 * Retrofit service declaring a suspending POST to /dbid that sends a ConfigResponse4 body and
 * yields an ApiResponse.
 */
package app.ads5;

import org.jetbrains.annotations.NotNull;

public interface DbIdService {
    @retrofit2.http.POST("/dbid")
    Object fetchDbId(@retrofit2.http.Body @NotNull ConfigResponse4 request, @NotNull kotlin.coroutines.Continuation<? super ApiResponse> continuation);
}
