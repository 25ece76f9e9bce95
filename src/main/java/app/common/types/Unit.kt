/*
 * Singleton whose toString returns the same text as kotlin.Unit.
 */
package app.common.types

object Unit {
	override fun toString(): String = "kotlin.Unit"
}
