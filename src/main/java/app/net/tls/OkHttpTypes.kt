package app.net.tls

// app.net.tls is the app's name for okhttp3 (see shared/gaps/minified-names.md).

typealias Interceptor = okhttp3.Interceptor

typealias InterceptorChain = okhttp3.Interceptor.Chain

typealias HttpResponse = okhttp3.Response

typealias ResponseBody = okhttp3.ResponseBody
