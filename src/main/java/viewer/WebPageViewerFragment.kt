package viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import app.callback.BaseFragment

/** Shows the page at the argument ARGS_KEY_URL; links open in the same view. */
class WebPageViewerFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val webView = WebView(requireContext())
        webView.webViewClient = WebViewClient()
        webView.loadUrl(arguments?.getString("ARGS_KEY_URL") ?: "")
        return webView
    }
}
