package app.chat.settings

import app.common.types.Unit

/**
 * Shared singleton callback that does nothing and returns this app's Unit.
 */
internal object NoOpAction : () -> Unit {

	override fun invoke(): Unit {
		return Unit
	}

}
