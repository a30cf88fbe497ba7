package app.api

/** Body of the calls that send no parameters; it serialises as `{}`. */
object ApiConfig {
    val request: ApiConfig get() = this
}
