/*
 * Gives DispatcherHolder2 the second name DispatcherHolder in this package.
 */
package app.city.forecast

typealias DispatcherHolder = DispatcherHolder2
