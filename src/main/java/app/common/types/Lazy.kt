/*
 * Read-only value contract; SafeLazy, SynchronizedLazy and UnsafeLazy compute the value on first
 * access.
 */
package app.common.types

interface Lazy<out T> {
	val value: T
}
