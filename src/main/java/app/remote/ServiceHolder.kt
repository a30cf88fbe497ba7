package app.remote

/**
 * The app-config remote: holds the ApiService that AppConfigFetch and AlertSettingFetch call
 * ([delegate]; the role of the merged app.net.tls.TaggedCallback that the DI builds with the service).
 */
class ServiceHolder(@JvmField val delegate: Any?)
