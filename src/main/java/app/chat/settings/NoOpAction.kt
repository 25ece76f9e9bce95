/*
 * A zero-argument callback that does nothing, for slots that need one.
 */
package app.chat.settings

import kotlin.Unit

internal object NoOpAction : () -> Unit {

	override fun invoke(): Unit {
		return Unit
	}

}
