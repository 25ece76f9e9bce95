/*
 * Binds a recycled chat row either to a delivered message or to a queued outgoing one, and picks
 * the inflated layout from the ordinal of the message origin. bind is the entry point. For a
 * ChatMessageContent it colors the bubble, sets the text only when the view's uuid or updated-at
 * tags differ, then shows a single image, a two-thumbnail group or no image, and wires click
 * listeners. For an AppUserContent it shows the note, an optional image and a sending or failed
 * label. Tags stored on itemView and on the text view carry state between binds of the same
 * recycled view, so unchanged parts are skipped. The margin helpers write layout params directly,
 * so the order in which bind calls them decides which top margin is kept.
 */
package app.chat.click

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.chat.ChatMessageAdapter
import app.chat.actions.DispatchingClickListener
import app.chat.ui.AppUserContent
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.chat.ui.ChatMessageGroupContent
import app.chat.ui.MessageOrigin
import app.model.QueueItem as EnqueuedMessage
import app.model.ImageMeta
import app.triggers.ContentType
import app.util.AppLog
import app.util.ImageLoader
import app.util.ViewVisibility
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Priority
import com.garnoro.close.R
import listeners.ForwardClickListener
import com.bumptech.glide.signature.ObjectKey as CacheKey
import com.bumptech.glide.load.MultiTransformation as CombinedTransformation
import java.util.regex.Pattern

/**
 * Binds chat message bubbles: text, a single image or video, image groups and
 * messages that are still waiting to be sent.
 */
class ChatMessageViewHolder2(
    inflater: LayoutInflater,
    parentView: RecyclerView,
    origin: MessageOrigin,
    val chatMessageAdapter: ChatMessageAdapter,
    @JvmField
    val chatFragment: ChatFragment
) : ChatMessageViewHolder(inflater.inflate(
   when (origin.ordinal) {
       /**
        * Ordinal 0 inflates the app-user layout, 1 and 2 share the other-user layout and 3 uses
        * the chat layout. Any other ordinal throws, so a new origin needs a layout here.
        */
       0 -> R.layout.item_chat_message_from_app_user
       1, 2 -> R.layout.item_chat_message_from_other_user
       3 -> R.layout.item_chat_message_from_chat
       else -> throw IllegalArgumentException("View type unsupported")
   },
   parentView,
   false)) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    /**
     * Tints the bubble background and sets the text color; a null color leaves
     * that part unchanged.
     */
    @JvmStatic
    fun applyBubbleColors(itemView: View, bubbleColor: Int?, textColor: Int?) {
        // The bubble is the background of the text view, so both colors act on chatMessageText and
        // not on the content layout.
        val textView = itemView.findViewById<TextView>(R.id.chatMessageText)
        if (bubbleColor != null) {
            // The last applied color is cached as a tag on the text view. When it equals the
            // requested color, the drawable is not mutated and recolored again on a rebind.
            val existingBubble = textView.getTag(R.id.VIEW_TAG_BACKGROUND_COLOR)
            if (existingBubble != bubbleColor) {
                try {
                    // mutate gives this view its own drawable state, so setColor does not tint
                    // other bubbles that share the layout's drawable. A background that is not a
                    // GradientDrawable throws ClassCastException, which the catch below handles.
                    val bg = textView.background
                    ((bg as GradientDrawable).mutate() as GradientDrawable).setColor(bubbleColor)
                } catch (exp: RuntimeException) {
                    // The failure is logged and swallowed. The tag below is still written, so the
                    // same color is not tried again on later binds of this view.
                    AppLog.logError(
                        "changeBackgroundColorForViewWithLayeredBackground for view:$textView", exp
                    )
                }
                textView.setTag(R.id.VIEW_TAG_BACKGROUND_COLOR, bubbleColor)
            }
        }
        // Text color is applied whenever it is given, with no tag cache.
        if (textColor != null) {
            textView.setTextColor(textColor)
        }
    }
}

// A copy of the content's margins as inflated, which binds restore on a recycled view.
private val defaultContentMargins = ViewGroup.MarginLayoutParams(
    itemView.findViewById<LinearLayout>(R.id.chatMessageContent).layoutParams as ViewGroup.MarginLayoutParams)

// Hides the text view if it is currently visible and gives both the single image and the image
// group the bottom margin used when there is no text. bind calls it for empty bodies and for
// queued items without a note.
fun setVisibleTextMargins(itemView: View) {
    // The visibility check turns repeat calls into no-ops, so margins are only rewritten on the
    // change from visible to gone.
    if (itemView.findViewById<TextView>(R.id.chatMessageText).visibility == View.VISIBLE) {
        ViewVisibility.hide(itemView.findViewById<TextView>(R.id.chatMessageText))
        (itemView.findViewById<ImageView>(R.id.chatMessageImage)
            .layoutParams as LinearLayout.LayoutParams).bottomMargin = imageBottomMarginWithoutText
        (itemView.findViewById<LinearLayout>(R.id.chatMessageImageGroup)
            .layoutParams as LinearLayout.LayoutParams).bottomMargin = imageBottomMarginWithoutText
    }
}

// Sets the bubble text and its size. A text made only of one, two or three counted emojis is drawn
// at 3x, 2x or 1.5x textSize, and anything else at textSize. It also resets the top margin and
// adds links for user and SHOW origins.
fun setMessageText(
    itemView: View,
    text: String,
    type: MessageOrigin,
    contentType: Int
) {
    // Because of this early return, rebinding the same text keeps the size, top margin and links
    // from the earlier call.
    if (itemView.findViewById<TextView>(R.id.chatMessageText).text == text) {
        return
    }
    itemView.findViewById<TextView>(R.id.chatMessageText).text = text

    var emojiCount = 0
    var symbolCount = 0
    var onlySymbols = true

    // Each regex match against this fixed character set adds one to emojiCount.
    val m = Pattern.compile("([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])").matcher(text)
    while (m.find()) {
        emojiCount += 1
    }

    // Any character that is neither a surrogate half nor a symbol means the text is not emoji-only
    for (i in text.indices) {
        // Character.getType reports SURROGATE for either half of a supplementary code point, so
        // emojis outside the BMP pass this test one half at a time.
        val charType: Int = Character.getType(text[i])
        if (charType != Character.SURROGATE.toInt() && charType != Character.OTHER_SYMBOL.toInt()) {
            onlySymbols = false
            break
        }
        // When the loop ends without a break, symbolCount equals the text length.
        symbolCount += 1
    }

    if (!onlySymbols) {
        // -1 marks mixed text, so the when below falls through to the normal size.
        emojiCount = -1
    } else {
        // Two surrogate halves make up one emoji
        val pairCount = symbolCount / 2
        // An empty string gives symbolCount 0, pairCount 0 and no matches, so emojiCount becomes 0
        // and normal size. Four surrogate halves give pairCount 2; if the regex counted 2 or
        // fewer, emojiCount becomes 2 and the text is drawn at 2x.
        if (emojiCount <= 0 && pairCount <= 0) {
            emojiCount = 0
        } else if (emojiCount <= pairCount) {
            // The pair count is used only when it is at least the regex count. Three matched BMP
            // symbols give pairCount 0 and keep emojiCount 3.
            emojiCount = pairCount
        }
    }

    // Messages of one to three emojis are shown larger
    when (emojiCount) {
        1 -> {
            // textSize is applied as raw pixels, so it must already be in px.
            itemView.findViewById<TextView>(R.id.chatMessageText).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, textSize * 3
            )
        }
        2 -> {
            itemView.findViewById<TextView>(R.id.chatMessageText).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, textSize * 2
            )
        }
        3 -> {
            itemView.findViewById<TextView>(R.id.chatMessageText).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, textSize * 1.5f
            )
        }
        else -> {
            itemView.findViewById<TextView>(R.id.chatMessageText)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    // This runs after the size switch, so CHAT messages always use chatTextSize, even when they
    // are emoji-only.
    if (type == MessageOrigin.CHAT) {
        itemView.findViewById<TextView>(R.id.chatMessageText)
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, chatTextSize)
    }

    // The top margin is recomputed here from contentType and origin each time the text changes.
    setTopMargin(contentType, itemView, type)
    // Only APP_USER, OTHER_USER and SHOW origins get links; CHAT text stays plain.
    if (itemView.findViewById<TextView>(R.id.chatMessageText).text != null &&
        (type == MessageOrigin.APP_USER ||
                type == MessageOrigin.OTHER_USER ||
                type == MessageOrigin.SHOW)) {
        // addLinks turns the newly assigned text into a spannable with URL spans. It runs after
        // the text is set so the spans cover the new text.
        Linkify.addLinks(
            itemView.findViewById<TextView>(R.id.chatMessageText),
            Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
        )
    }
}

// The reverse of setVisibleTextMargins: shows a gone text view and restores the with-text bottom
// margin on both image containers. bind calls it before setMessageText whenever there is text.
fun setHiddenTextMargins(itemView: View) {
    if (itemView.findViewById<TextView>(R.id.chatMessageText).visibility == View.GONE) {
        ViewVisibility.show(itemView.findViewById<TextView>(R.id.chatMessageText))
        (itemView.findViewById<ImageView>(R.id.chatMessageImage)
            .layoutParams as LinearLayout.LayoutParams).bottomMargin = imageBottomMarginWithText
        (itemView.findViewById<LinearLayout>(R.id.chatMessageImageGroup)
            .layoutParams as LinearLayout.LayoutParams).bottomMargin = imageBottomMarginWithText
    }
}

// Top margin for image content. For non-SHOW origins, contentType 1 gives firstTopMargin and any
// other value gives smallTopMargin. SHOW always gets firstTopMargin. Example: SHOW with
// contentType 2 gives firstTopMargin, unless the adapter type is 2.
fun setContentTopMargin(
    contentType: Int,
    itemView: View,
    type: MessageOrigin
) {
    if (type != MessageOrigin.SHOW) {
        if (contentType == 1) {
            (itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                .layoutParams as RelativeLayout.LayoutParams).topMargin = firstTopMargin
        } else {
            (itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                .layoutParams as RelativeLayout.LayoutParams).topMargin = smallTopMargin
        }
    } else {
        (itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
            .layoutParams as RelativeLayout.LayoutParams).topMargin = firstTopMargin
    }

    // This check comes last, so adapter type 2 overrides every case above with smallTopMargin.
    if (chatMessageAdapter.messageAdapterType == 2) {
        (itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                .layoutParams as RelativeLayout.LayoutParams).topMargin = smallTopMargin
    }
}

// Top margin for text and image-less bubbles. contentType 1 gives firstTopMargin, and any other
// value gives defaultTopMargin, except that CHAT uses smallTopMargin instead. Example: OTHER_USER
// with contentType 3 ends at defaultTopMargin, while CHAT with 3 ends at smallTopMargin.
fun setTopMargin(contentType: Int, itemView: View, type: MessageOrigin) {
    if (contentType == 1) {
        (itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
            .layoutParams as RelativeLayout.LayoutParams).topMargin = firstTopMargin
    } else {
        (itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
            .layoutParams as RelativeLayout.LayoutParams).topMargin = defaultTopMargin
    }

    if (type == MessageOrigin.CHAT) {
        if (contentType == 1) {
            (itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                .layoutParams as RelativeLayout.LayoutParams).topMargin = firstTopMargin
        } else {
            (itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                .layoutParams as RelativeLayout.LayoutParams).topMargin = smallTopMargin
        }
    }
}

// contentType is passed through to the margin helpers, where the value 1 selects firstTopMargin.
override fun bind(
    contentType: Int,
    messageContent: ChatItem,
    isFixedPadding: Boolean,
    isLinked: Boolean
) {
    if (messageContent is ChatMessageContent) {
        val chatMessage = messageContent.chatMessage
        val messageType = messageContent.getType()
        // The uuid and updated-at tags from the previous bind show whether this recycled view
        // already displays this exact message version. Both are read before they are overwritten
        // below.
        val hasPrepopulatedData = itemView.getTag(R.id.VIEW_TAG_UUID) == (chatMessage.uuid)
        val hasPrepopulatedTime =
            itemView.getTag(R.id.VIEW_TAG_UPDATED_AT) == (chatMessage.updatedAt)
        itemView.setTag(R.id.VIEW_TAG_UUID, chatMessage.uuid)
        itemView.setTag(R.id.VIEW_TAG_UPDATED_AT, chatMessage.updatedAt)
        val contentParams = itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
            .layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is reset to its inflated value because a queued-item bind of this view
        // may have set pendingBottomMargin.
        contentParams.bottomMargin = defaultContentMargins.bottomMargin
        itemView.findViewById<LinearLayout>(R.id.chatMessageContent).layoutParams = contentParams
        // The time row is only filled for queued items. It is hidden here so a recycled view drops
        // a sending or failed label, and the nullable lookup allows layouts that lack it.
        itemView.findViewById<TextView?>(R.id.chatMessageTime)?.let { ViewVisibility.hide(it) }

        // Only origins 1 and 4 get colors here; bubbles of other origins keep whatever color they
        // already have.
        if (chatMessage.origin == 1 || chatMessage.origin == 4) {

            // Stored colors have no leading '#', so one is added before parsing. An empty or
            // unparseable value gives null, which leaves that color unchanged.
            fun parseWithoutDashColorOrNull(hex: String?): Int? {
                return if (!hex.isNullOrEmpty()) {
                    try {
                        Color.parseColor("#$hex")
                    } catch (e: Exception) {
                        AppLog.log("parseWithoutDashColorOrNull parse exception")
                        null
                    }
                } else {
                    null
                }
            }

            // The message's own color comes first. Without one, origin 4 uses the adapter-wide
            // color and origin 1 the default. Example: origin 4 with backgroundColor "FF0000"
            // parses "#FF0000" and ignores the adapter color.
            val bubbleFromCsv = if (!chatMessage.backgroundColor.isNullOrEmpty()) {
                parseWithoutDashColorOrNull(chatMessage.backgroundColor)
            } else {
                if (chatMessage.origin == 4) chatMessageAdapter.backgroundColor else defaultBubbleColor
            }
            val textFromCsv = if (!chatMessage.textColor.isNullOrEmpty()) {
                parseWithoutDashColorOrNull(chatMessage.textColor)
            } else {
                if (chatMessage.origin == 4) chatMessageAdapter.textColor else defaultTextColor
            }

            applyBubbleColors(
                itemView = itemView,
                bubbleColor = bubbleFromCsv,
                textColor = textFromCsv
            )
        }

        // Text is rebound only when the uuid or updated-at changed, so an unchanged message keeps
        // its spans, size and margins.
        if (!hasPrepopulatedData || !hasPrepopulatedTime) {
            // text content
            val text: String? = when (chatMessage.contentType.ordinal) {
                // Ordinals 0 to 2 show the body as it is; any other content type gets a fixed
                // notice in front of the body.
                0, 1, 2 -> {
                    chatMessage.body
                }
                else -> {
                    "Een onbekend type wordt nog niet volledig ondersteund.\n${chatMessage.body}"
                }
            }

            // Non-empty text shows the text view before setMessageText sizes it. Null or empty
            // text hides it and applies the without-text image margin.
            if (text != null && text != "") {
                setHiddenTextMargins(itemView)
                setMessageText(itemView, text, messageType, contentType)
            } else {
                setVisibleTextMargins(itemView)
            }
        }

        // When the message is neither image nor video, both image containers are hidden and the
        // image flag is cleared. A cleared flag forces a full image load if this view later shows
        // an image message.
        if (chatMessage.contentType != ContentType.IMAGE &&
            chatMessage.contentType != ContentType.VIDEO) {
            // bind nothing
            if (chatMessageAdapter.messageAdapterType == 2) {
                val contentLayout = itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                    .layoutParams as RelativeLayout.LayoutParams
                // Adapter type 2 restores the inflated side margins that the image branch may have
                // replaced.
                contentLayout.leftMargin = defaultContentMargins.leftMargin
                contentLayout.rightMargin = defaultContentMargins.rightMargin
                itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                    .layoutParams = contentLayout
            }
            itemView.setTag(R.id.VIEW_TAG_HAS_IMAGE, false)
            ViewVisibility.hide(itemView.findViewById<ImageView>(R.id.chatMessageImage))
            ViewVisibility.hide(itemView.findViewById<LinearLayout>(R.id.chatMessageImageGroup))
        } else {
            // Set variable message box margins if the message has an image
            if (chatMessageAdapter.messageAdapterType == 2) {
                val contentLayout = itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                    .layoutParams as RelativeLayout.LayoutParams
                // With adapter type 2, image bubbles use their own side margins; bindImage uses
                // the same values to work out the width left for a SHOW image.
                contentLayout.leftMargin = imageContentLeftMargin
                contentLayout.rightMargin = imageContentRightMargin
                itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
                    .layoutParams = contentLayout
            }

            val groupContent = messageContent as? ChatMessageGroupContent
            if (groupContent != null) {
                // The flag is cleared so that, if the view later binds a single image, the check
                // below does not skip the load.
                itemView.setTag(R.id.VIEW_TAG_HAS_IMAGE, false)
                ViewVisibility.hide(itemView.findViewById<ImageView>(R.id.chatMessageImage))
                ViewVisibility.show(itemView.findViewById<LinearLayout>(R.id.chatMessageImageGroup))
                ViewVisibility.hide(
                    itemView.findViewById<LinearLayout>(R.id.chatMessageImageGroup).findViewById<View>(
                        R.id.chatMessageImageGroupSecondOverlay
                    )
                )
                val priority = Priority.NORMAL

                // Each destructuring takes the imageMeta of item 0 or item 1 when that item is a
                // ChatMessageContent. A missing item or one of another type gives null.
                val (_, firstMeta) = groupContent.items
                    .firstOrNull()?.let { it as? ChatMessageContent }
                    ?.let { it to it.imageMeta } ?: null to null

                val (_, secondMeta) = groupContent.items
                    .getOrNull(1)?.let { it as? ChatMessageContent }
                    ?.let { it to it.imageMeta } ?: null to null

                // A slot without meta has its bitmap cleared, so a recycled view shows no stale
                // thumbnail.
                if (firstMeta != null) {
                    ImageLoader.load(
                        context,
                        itemView.findViewById(R.id.chatMessageImageGroupFirst),
                        firstMeta,
                        6,
                        imageCornerRadius,
                        priority,
                        null
                    )
                } else {
                    itemView.findViewById<ImageView>(R.id.chatMessageImageGroupFirst)
                        .setImageBitmap(null)
                }

                if (secondMeta != null) {
                    // Only the second thumbnail's load gets an ImageLoadListener bound to this
                    // itemView.
                    ImageLoader.load(
                        context,
                        itemView.findViewById(R.id.chatMessageImageGroupSecond),
                        secondMeta,
                        7,
                        imageCornerRadius,
                        priority,
                        ImageLoadListener(itemView)
                    )
                } else {
                    itemView.findViewById<ImageView>(R.id.chatMessageImageGroupSecond)
                        .setImageBitmap(null)
                }

                // N counts every item except the first. Four items read "+3", and two items read
                // "+1" even though both thumbnails are visible.
                val plusNumber = groupContent.items.size - 1

                itemView.findViewById<TextView>(R.id.chatMessageImageGroupText)
                    .text = "+$plusNumber"

                setContentTopMargin(contentType, itemView, messageType)
            } else {
                // A missing flag tag counts as false, which forces a load. A missing image
                // updated-at tag counts as clean.
                val hasImageFlagged = itemView.getTag(R.id.VIEW_TAG_HAS_IMAGE) as? Boolean ?: false
                val imageMetaClean: Boolean =
                    itemView.getTag(R.id.VIEW_TAG_IMAGE_UPDATED_AT)?.let { updatedAt ->
                        updatedAt == messageContent.imageMeta?.updatedAt
                    } ?: true

                // Rebind the image only when the message, its image or the image flag changed.
                if (!hasPrepopulatedData ||
                    !imageMetaClean ||
                    !hasImageFlagged) {
                    // bind image (and clear image if neeed):
                    ViewVisibility.hide(itemView.findViewById<LinearLayout>(R.id.chatMessageImageGroup))
                    // The group container is hidden first so a view recycled from a group shows
                    // only the single image.
                    ViewVisibility.show(itemView.findViewById<ImageView>(R.id.chatMessageImage))

                    val imageMeta = messageContent.imageMeta
                    if (imageMeta != null) {
                        // Both tags are written before loading, so the next bind of the same
                        // message and image skips this block.
                        itemView.setTag(R.id.VIEW_TAG_HAS_IMAGE, true)
                        itemView.setTag(R.id.VIEW_TAG_IMAGE_UPDATED_AT, imageMeta.updatedAt)
                        bindImage(
                            width = chatMessage.width,
                            height = chatMessage.height,
                            itemView = itemView,
                            imageMeta = imageMeta,
                            messageType = messageType,
                            contentType = contentType
                        )
                    } else {
                        // Without meta, the flag is cleared so the next bind tries again, and the
                        // bitmap is cleared. The top margin then follows the text rules instead of
                        // the image rules.
                        itemView.setTag(R.id.VIEW_TAG_HAS_IMAGE, false)
                        itemView.findViewById<ImageView>(R.id.chatMessageImage).setImageBitmap(null)
                        setTopMargin(contentType, itemView, messageType)
                    }
                }
            }

            // Groups of two or more get a separate listener on each thumbnail. A group with fewer
            // items, or a single image, gets one listener on the main image, and videos use a
            // different listener type.
            if (chatMessage.contentType == ContentType.IMAGE) {
                if (groupContent != null && groupContent.items.size >= 2) {
                    itemView.findViewById<ImageView>(R.id.chatMessageImageGroupFirst)
                        .setOnClickListener(SurveyChatClickListener(this, 0, messageContent))
                    itemView.findViewById<ImageView>(R.id.chatMessageImageGroupSecond)
                        .setOnClickListener(DispatchingClickListener(this, 2, messageContent))
                } else {
                    itemView.findViewById<ImageView>(R.id.chatMessageImage)
                        .setOnClickListener(ForwardClickListener(this, 1, chatMessage))
                }
            } else if (chatMessage.contentType == ContentType.VIDEO) {
                itemView.findViewById<ImageView>(R.id.chatMessageImage)
                    .setOnClickListener(ChatActionClickListener(
                        this, 1, chatMessage))
            }
        }

        // Adapter type 1 passes the content layout to bindContentLayout after every other part of
        // the bind is done.
        if (chatMessageAdapter.messageAdapterType == 1) {
            val el = itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
            bindContentLayout(itemView, el, messageContent)
        }
    } else if (messageContent is AppUserContent) {
        val chatMessage: EnqueuedMessage = (messageContent as AppUserContent).queueItem
        val note = chatMessage.note

        itemView.setTag(R.id.VIEW_TAG_UUID, chatMessage.uuid)

        val messageType = MessageOrigin.APP_USER

        // Queued notes always use the adapter colors. With no note, the bubble color stays as it
        // was.
        if (note != null) {
            applyBubbleColors(
                itemView = itemView,
                bubbleColor = chatMessageAdapter.backgroundColor,
                textColor = chatMessageAdapter.textColor
            )
            setHiddenTextMargins(itemView)
            setMessageText(itemView, note, messageType, contentType)
        } else {
            setVisibleTextMargins(itemView)
        }

        // Only type 2 shows an image; every other type hides both image containers.
        if (chatMessage.type == 2) {
            ViewVisibility.hide(itemView.findViewById<LinearLayout>(R.id.chatMessageImageGroup))
            ViewVisibility.show(itemView.findViewById<ImageView>(R.id.chatMessageImage))
            val imageMeta = messageContent.imageMeta
            if (imageMeta != null) {
                itemView.setTag(R.id.VIEW_TAG_HAS_IMAGE, true)
                // A null image updated-at tag reads as clean in the delivered-message check above.
                itemView.setTag(R.id.VIEW_TAG_IMAGE_UPDATED_AT, null)
                // Width and height 0 would send a SHOW image to defaultImageHeight. For APP_USER,
                // bindImage only loads the image and sets the top margin.
                bindImage(
                    width = 0,
                    height = 0,
                    itemView = itemView,
                    imageMeta = imageMeta,
                    messageType = messageType,
                    contentType = contentType
                )

                itemView.findViewById<ImageView>(R.id.chatMessageImage)
                    .setOnClickListener(
                        ChatActionClickListener(this, 0, chatMessage)
                    )
            } else {
                itemView.setTag(R.id.VIEW_TAG_HAS_IMAGE, false)
                itemView.findViewById<ImageView>(R.id.chatMessageImage).setImageBitmap(null)
                setTopMargin(contentType, itemView, messageType)
            }
        } else {
            ViewVisibility.hide(itemView.findViewById<LinearLayout>(R.id.chatMessageImageGroup))
            ViewVisibility.hide(itemView.findViewById<ImageView>(R.id.chatMessageImage))
        }

        val params = itemView.findViewById<LinearLayout>(R.id.chatMessageContent)
            .layoutParams as ViewGroup.MarginLayoutParams
        // Queued bubbles use pendingBottomMargin; the delivered-message branch resets this to the
        // inflated value.
        params.bottomMargin = pendingBottomMargin
        itemView.findViewById<LinearLayout>(R.id.chatMessageContent).layoutParams = params

        val chatMessageTime = itemView.findViewById<TextView>(R.id.chatMessageTime)
        ViewVisibility.show(chatMessageTime)

        val priority = chatMessage.priority
        // Priority 4 or 5 shows the failed label; any other value shows the sending label.
        if (priority == 5 ||
            priority == 4) {
            chatMessageTime.text = context.getString(R.string.chat_message_failed)
        } else {
            chatMessageTime.text = context.getString(R.string.chat_message_sending)
        }
    }
}

// Loads imagePath into the main image with center crop and rounded corners, with a thumbnail
// request that uses the thumbnail corner radius. The updatedAt signature gives a changed image a
// new Glide cache key for the same path. For SHOW origins it first sizes the view's height.
fun bindImage(
    width: Int,
    height: Int,
    itemView: View,
    imageMeta: ImageMeta,
    messageType: MessageOrigin,
    contentType: Int
) {
    val imageView = itemView.findViewById<ImageView>(R.id.chatMessageImage)
    if (messageType == MessageOrigin.SHOW) {
        val grandmaMargins: Int
        if (chatMessageAdapter.messageAdapterType == 1) {
            // Horizontal space taken by margins, which depends on the adapter type.
            grandmaMargins = contentSideMargin * 2 + contentExtraMargin
        } else {
            grandmaMargins = imageContentLeftMargin + imageContentRightMargin + imageContentExtraMargin
        }
        if (width > 0 && height > 0) {
            val deviceWidth = context.resources.displayMetrics.widthPixels
            // Keep the image's aspect ratio at the available width
            val resizedHeight = (deviceWidth - grandmaMargins) * height / width
            imageView.layoutParams.height = resizedHeight
        } else {
            // Without both dimensions, SHOW uses defaultImageHeight; other origins keep the height
            // they already have.
            imageView.layoutParams.height = defaultImageHeight
        }
    }

    val thumbnailRequest =
        Glide
        .with(context)
        .load(imageMeta.imagePath)
        .signature(CacheKey(imageMeta.updatedAt))
        .transform(
            CombinedTransformation(
                CenterCrop(),
                RoundedCorners(imageCornerRadiusThumbnail)
            )
        )

    Glide
        .with(context)
        .load(imageMeta.imagePath)
        .thumbnail(thumbnailRequest)
        .signature(CacheKey(imageMeta.updatedAt))
        .transform(
            CombinedTransformation(
                CenterCrop(),
                RoundedCorners(imageCornerRadius)
            )
        )
        .into(imageView)

    // Called after the load starts, so the image top-margin rules replace the text rules that
    // setMessageText applied.
    setContentTopMargin(contentType, itemView, messageType)
}
}
