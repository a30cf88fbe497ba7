package runtime;

/**
 * Marker of the function-shaped interfaces in app.marker (the role kotlin.Function plays for
 * Kotlin lambdas): a callback of any arity.
 */
public interface Callback extends kotlin.Function<Object> {
}
