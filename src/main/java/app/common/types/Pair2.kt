/*
 * Serializable two-value data class whose toString prints "(first, second)".
 */
package app.common.types

import java.io.Serializable

data class Pair2<out A, out B>(
	val first: A,
	val second: B,
) : Serializable {

	override fun toString(): String = "($first, $second)"

}
