package app.chat

/**
 * Keeps the fragment's isKeyboardVisible in step with the soft keyboard (KeyboardListener); when it
 * opens, the chat list is brought to its last message so the newest stay above the input.
 */
class BooleanFlagSetter(private val fragment: ChatFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.isKeyboardVisible = visible
        if (visible && fragment.view != null) {
            fragment.scrollToLastMessage()
        }
    }
}
