package app.common.types

import androidx.lifecycle.p0_2
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Represents a value with lazy initialization.
 *
 * Concurrent callers may each run the initializer; the first value stored wins.
 */
class SafeLazy<T> (initializer:() -> T) : Lazy<T>, Serializable {
	
	
	// Named X because the updater below looks the field up by that name.
	@Volatile private var X: Any = p0_2.M0
	@Volatile private var initializer:(() -> T)? = initializer
	
	companion object {
		
		private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater<SafeLazy<*>, Any>(
			SafeLazy::class.java, Any::class.java, "X"
		)
	}
	
	override val value:T
		get() {
			val _v1 = X
			
			// Anything but the marker is the stored result, even a null value.
			if (_v1 !== p0_2.M0) {
				@Suppress("UNCHECKED_CAST")
				return _v1 as T
			}
			
			val initialInit = initializer
			if (initialInit != null) {
				val newInit = initialInit()
				
				// Only the thread whose compare-and-set succeeds clears the initializer; the
				// others drop their own result.
				if (VALUE_UPDATER.compareAndSet(this, p0_2.M0, newInit)) {
					initializer = null
					return newInit
				}
			}
			
			// Reached when another thread stored first, so X already holds the winning value.
			return X as T
		}
	
	override fun toString(): String =
		
		if (X !== p0_2.M0) value.toString() else "Lazy value not initialized yet."
	
}
