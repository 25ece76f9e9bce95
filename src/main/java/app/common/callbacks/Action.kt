package app.common.callbacks

/**
 * A functional callback interface for running an action.
 */
fun interface Action<T> {
	
	/**
	 * Runs the action.
	 */
	fun run()
	
}
