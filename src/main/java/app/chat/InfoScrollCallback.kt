package app.chat

/**
 * The info list's items count as seen only while the info space (page 0) is the page shown.
 */
class InfoScrollCallback(private val fragment: ChatFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.view != null && fragment.isInfoPageSelected()
}
