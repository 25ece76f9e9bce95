/*
 * Lazy implementation whose value is null from construction, unchecked-cast to T.
 */
package app.common.types

import java.io.Serializable

class ValueHolder<T> : Lazy<T>, Serializable {
	@Suppress("UNCHECKED_CAST")
	override val value: T = null as T

	override fun toString(): String {
		return value.toString()
	}
}
