package app.ads5

/** Where an ad SDK's initialization stands (SdkInitializer4.initState). */
enum class AppGraph { NONE, INITIALIZING, SUCCEED, FAILED }
