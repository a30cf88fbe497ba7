/*
 * Makes the data package's KeyValueStore available under the storage package.
 */
package storage

typealias KeyValueStore = data.KeyValueStore
