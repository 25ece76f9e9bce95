package app.common.types

import java.io.Serializable

/**
 * Result values are either plain values or a [Failure] that wraps a [Throwable].
 */
class Result<out T> : Serializable {
	
	@PublishedApi
	internal class Failure(@JvmField val exception: Throwable) : Serializable {
		override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
		override fun hashCode(): Int = exception.hashCode()
		override fun toString(): String = "Failure($exception)"
	}
	
	companion object {
		
		/**
		 * Returns the wrapped exception for a Failure, and null for anything else, null included.
		 */
		fun exceptionOrNull(value: Any?): Throwable? =
			(value as? Failure)?.exception
	}
	
}
