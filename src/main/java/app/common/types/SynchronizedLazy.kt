/*
 * Thread-safe lazy value using double-checked locking. p0_2.M0 marks a value that has not been
 * computed yet.
 */
package app.common.types

import androidx.lifecycle.p0_2
import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var valueField: Any? = p0_2.M0
    
    /**
     * The lock is the instance itself, so outside code that synchronizes on this object contends
     * with initialization.
     */
    private val lock: Any = this
    
    override val value: T
        get() {
            // Fast path: a volatile read with no lock once the value is set.
            val value = valueField
            if (value !== p0_2.M0) {
                
                return value as T
            }
    
            return synchronized(lock) {
                // Checks again under the lock, since another thread may have stored the value
                // while this one waited.
                val value1 = valueField
                if (value1 !== p0_2.M0) {
                    value1 as T
                } else {
                    val typedValue = initializer!!()
                    valueField = typedValue
                    // Dropping the initializer lets its captured objects be collected; it runs at
                    // most once.
                    initializer = null
                    typedValue
                }
            }
        }
    
    override fun toString(): String =
        if (valueField !== p0_2.M0) value.toString() else "Lazy value not initialized yet."
    
}
