/*
 * Gives OkHttp's internal interceptor chain a name inside this app's package.
 */
package app.net.chain

typealias RealInterceptorChain = okhttp3.internal.http.RealInterceptorChain
