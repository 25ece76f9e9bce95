/*
 * Caches the generated share URL on the view model before passing it on, so later requests reuse
 * it.
 */
package app.chat.settings

class ShareLinkSuccessHandler(private val viewModel: ChatUsersViewModel, private val onSuccessCallback: (shareLinkUrl:String) -> Unit): (String) -> Unit {
    override fun invoke(url: String) {
        this.viewModel.apply {
            this.shareLinkUrl = url
            this@ShareLinkSuccessHandler.onSuccessCallback.invoke(url)
        }
    }
}
