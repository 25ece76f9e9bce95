/*
 * Runs the given callback when a share-link revocation succeeds.
 */
package app.chat.settings

class RevokeShareLinkSuccessHandler(private val onDone: () -> Unit): () -> Unit {
    override fun invoke() = this.onDone.invoke()
}
