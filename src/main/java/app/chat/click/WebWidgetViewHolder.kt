/*
 * Shows a chat message inside a WebView placed in the chat list. bind loads the message url, or
 * its inline html when no url is present, and installs a touch listener that keeps the list from
 * stealing scroll gestures until the page reaches its top or bottom edge. It also sizes the row
 * from the message width and height and applies the frame for the adapter type. Page navigation
 * goes through ChatWebViewClient, which sends prefixed links out of the WebView and blanks the
 * page on main-frame errors.
 */
package app.chat.click

import android.annotation.TargetApi
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.model.ChatMessage
import app.util.AppLog
import app.util.ShowUtils
import app.util.scaledHeight
import com.garnoro.close.R
import com.garnoro.close.utils.LogForCrashlyticsException
import kotlinx.android.synthetic.main.item_chat_web_widget.view.*

class WebWidgetViewHolder(inflater: LayoutInflater, parentView: RecyclerView, internal val chatFragment: ChatFragment,
                          private val messageAdapterType: Int)
    : ChatMessageViewHolder(inflater.inflate(R.layout.item_chat_web_widget, parentView, false)) {

    // Fallback height used when the message gives no usable dimensions.
    private val imageHeight: Int = itemView.resources.getDimension(R.dimen.chat_message_image_height).toInt()

    init {
        val webWidgetContent: RelativeLayout = itemView.findViewById(R.id.webWidgetContent)
        setupLayout(messageAdapterType, webWidgetContent)
    }

    override fun bind(position: Int, item: ChatItem, isFirst: Boolean, isLast: Boolean) {
        val webWidget = item as ChatMessageContent
        // JavaScript and a fresh ChatWebViewClient are set on every bind, before any load starts.
        itemView.webView.settings.javaScriptEnabled = true
        itemView.webView.webViewClient = ChatWebViewClient()
        val chatMessage: ChatMessage = webWidget.chatMessage
        val url = chatMessage.url
        val html = chatMessage.body
        // A non-empty url wins over the body; an empty url falls through to the body, which is
        // loaded as UTF-8 html with no base url; with neither, only an error is logged and nothing
        // is loaded.
        if (url != null && url.isNotEmpty()) {
            itemView.webView.loadUrl(url)
        } else if (html != null) {
            itemView.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        } else {
            AppLog.logError("No url and no body to load", null)
        }
        itemView.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Trap touch events to prevent parent views from intercepting and scrolling. Allows scrolling within webview.
        itemView.webView.setOnTouchListener(object : View.OnTouchListener {
            // Y of the previous event, kept to find the drag direction between moves.
            var lastTouchY: Float = 0.toFloat()

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // DOWN stops the parent from intercepting and UP allows it again; MOVE hands the
                // gesture back only at an edge, e.g. last 100 and y 120 gives deltaY -20, and if
                // the page cannot scroll up further the list may take over.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchY = event.y
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                    MotionEvent.ACTION_MOVE -> {
                        val y = event.y
                        val deltaY = lastTouchY - y
                        if (deltaY < 0) {
                            // The toInt check ignores sub-pixel moves: a deltaY of -0.5 becomes 0
                            // and does not release the gesture.
                            if (!itemView.webView.canScrollVertically(-1) && deltaY.toInt() < 0) {
                                v.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        } else {
                            if (!itemView.webView.canScrollVertically(1) && deltaY.toInt() > 0) {
                                v.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        lastTouchY = y
                    }
                    else -> {
                    }
                }
                // Returning false lets the WebView still receive and handle every event itself.
                return false
            }
        })

        val mediaWidth = chatMessage.width
        val mediaHeight = chatMessage.height
        val widgetLayoutParams: ViewGroup.LayoutParams = itemView.webWidgetContent.layoutParams
        val webViewLayoutParams: ViewGroup.LayoutParams = itemView.webView.layoutParams
        // Width 0 with a positive height uses the scaled height; both positive fits the available
        // width, e.g. width 1080 minus margins 80 is 1000, so a 400 by 300 widget gets
        // 300*1000/400 = 750 with integer division; anything else uses imageHeight.
        if (mediaWidth == 0 && mediaHeight > 0) {
            widgetLayoutParams.height = itemView.context.scaledHeight(mediaHeight)
            webViewLayoutParams.height = itemView.context.scaledHeight(mediaHeight)
        } else if (mediaWidth > 0 && mediaHeight > 0) {
            val maxAvailableWidth = (itemView.context.resources.displayMetrics.widthPixels
                    - (if (messageAdapterType == 2) leftMargin + rightMarginAlt else leftMargin + rightMargin))
            val height = mediaHeight * maxAvailableWidth / mediaWidth
            webViewLayoutParams.height = height
            widgetLayoutParams.height = height
        } else {
            webViewLayoutParams.height = imageHeight
            widgetLayoutParams.height = imageHeight
        }
        // The params are assigned back so the views apply the new heights.
        itemView.webWidgetContent.layoutParams = widgetLayoutParams
        itemView.webView.layoutParams = webViewLayoutParams

        // Only adapter type 1 gets the extra content layout binding.
        if (messageAdapterType == 1) {
            bindContentLayout(itemView, itemView.webWidgetContent, webWidget)
        }
        itemView.webWidgetContent.bindMessageFrame(messageAdapterType, isFirst)
    }

    // Inner so handleUrl and onReceivedError can reach the holder's itemView.
    private inner class ChatWebViewClient : WebViewClient() {

        /**
         * Both overloads return true, so the WebView never navigates on its own and handleUrl
         * decides every link.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            handleUrl(view, url)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            handleUrl(view, url)
            return true
        }

        private fun handleUrl(view: WebView, url: String) {
            if (url.startsWith("internal+")) {
                val subUrl = url.substringAfter("+")
                ShowUtils.openUrl(view.context, subUrl)
            } else if (url.startsWith("external+")) {
                val subUrl = url.substringAfter("+")
                itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(subUrl)))
            } else {
                view.loadUrl(url)
            }
        }

        /**
         * The error is logged, and for the main frame, or when no request is given, the page is
         * replaced with about:blank.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest?, e: WebResourceError?) {
            super.onReceivedError(view, request, e)
            AppLog.logException(LogForCrashlyticsException("Web page with url received error." +
                    "errorCode:${e?.errorCode} error.description:${e?.description}", null))

            if (request == null || request.isForMainFrame) {
                itemView.webView.loadUrl("about:blank")
            }
        }
    }

    // TYPE_DEFAULT is not read by any code in this class.
    companion object {
        const val TYPE_DEFAULT = 0
    }
}
