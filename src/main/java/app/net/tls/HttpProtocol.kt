package app.net.tls

/** The HTTP protocols a connection can speak (OkHttp's Protocol). */
typealias HttpProtocol = okhttp3.Protocol
