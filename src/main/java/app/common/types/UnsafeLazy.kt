/*
 * Lazy value with no locking or volatile field, meant for single-thread use. p0_2.M0 marks a value
 * that has not been computed yet.
 */
package app.common.types

import androidx.lifecycle.p0_2
import java.io.Serializable

class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
	private var initializer: (() -> T)? = initializer
	private var valueField: Any? = p0_2.M0
	
	override val value: T
		get() {
			if (valueField === p0_2.M0) {
				val typedValue = initializer!!()
				valueField = typedValue
				// The initializer is released after its single run, so its captured objects can be
				// collected.
				initializer = null
			}
            
			@Suppress("UNCHECKED_CAST")
			return valueField as T
		}
	
	override fun toString(): String =
		if (valueField !== p0_2.M0) value.toString() else "Lazy value not initialized yet."
	
}
