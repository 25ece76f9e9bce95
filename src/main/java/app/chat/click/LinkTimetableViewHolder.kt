/*
 * Renders two kinds of chat rows, a link preview and a timetable, from one holder class whose
 * constructor fixes the kind, the layout and the helper object. Each bind routes through
 * bindContent, which branches on that kind. The link branch fills text, links and an image, and
 * sets click listeners only when the message has a url. The timetable branch registers the row's
 * view and content in the CountdownManager maps keyed by message uuid and keeps each row's fold
 * state there. It then resolves colours with fallbacks, rebuilds the slot rows into one of two
 * containers, and finally refreshes and starts the countdowns.
 */
package app.chat.click

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.chat.actions.DispatchingClickListener
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.model.ImageMeta
import app.util.AppLog
import app.util.DateFormats
import app.util.ImageLoader
import app.util.hide
import app.util.ShowUtils.parseColorOrNull
import app.util.show
import listeners.ForwardClickListener
import com.bumptech.glide.Priority
import com.garnoro.close.R
import kotlinx.android.synthetic.main.item_chat_link.view.*
import kotlinx.android.synthetic.main.item_chat_timetable.view.*
import kotlinx.android.synthetic.main.item_chat_timetable_collapsed_time_slot.view.*
import kotlinx.android.synthetic.main.item_chat_timetable_expanded_time_slot.view.*
import timetable.CountdownManager

class LinkTimetableViewHolder : ChatMessageViewHolder {

    /**
     * Set once by the constructor used, either TYPE_LINK or TYPE_TIMETABLE; bindContent treats any
     * value other than TYPE_LINK as a timetable row.
     */
    private val type: Int
    /**
     * Holds the ChatFragment for link rows or the CountdownManager for timetable rows; typed as
     * Any, so the timetable branch casts it back before use, and JvmField exposes it to Java as a
     * plain field.
     */
    @JvmField val helper: Any
    /**
     * Passed to setupLayout at construction and to bindMessageFrame on every bind, so both see the
     * same adapter type for this holder.
     */
    private val messageAdapterType: Int

    /**
     * Link rows inflate item_chat_link and hand its infoLinkContent container to setupLayout.
     */
    constructor(inflater: LayoutInflater, parentView: RecyclerView, chatFragment: ChatFragment, messageAdapterType: Int)
            : super(inflater.inflate(R.layout.item_chat_link, parentView, false)) {
        this.type = TYPE_LINK
        this.helper = chatFragment
        this.messageAdapterType = messageAdapterType

        val linkContent: LinearLayout = itemView.findViewById(R.id.infoLinkContent)
        setupLayout(messageAdapterType, linkContent)
    }

    /**
     * Timetable rows inflate item_chat_timetable and hand its timetableContent container to
     * setupLayout.
     */
    constructor(inflater: LayoutInflater, viewParent: RecyclerView, timetableViewHelper: CountdownManager,
                messageAdapterType: Int)
            : super(inflater.inflate(R.layout.item_chat_timetable, viewParent, false)) {
        this.type = TYPE_TIMETABLE
        this.helper = timetableViewHelper
        this.messageAdapterType = messageAdapterType

        val timetableLayout: LinearLayout = itemView.findViewById(R.id.timetableContent)
        setupLayout(messageAdapterType, timetableLayout)
    }

    /**
     * Both branches do the same cast and call, so every item bound here must be a
     * ChatMessageContent whatever the type.
     */
    override fun bind(position: Int, item: ChatItem, isFirst: Boolean, isLast: Boolean) {
        when (type) {
            TYPE_LINK -> {
                val messageContent = item as ChatMessageContent
                bindContent(messageContent, isFirst)
            }
            else -> {
                val messageContent = item as ChatMessageContent
                bindContent(messageContent, isFirst)
            }
        }
    }

    private fun bindContent(messageContent: ChatMessageContent, isFirst: Boolean) {
        when (type) {
            TYPE_LINK -> {
                val linkInfoContent: LinearLayout = itemView.findViewById(R.id.infoLinkContent)
                val infoMessage: TextView = itemView.findViewById(R.id.infoLinkMessage)
                // The container, text view and message are handed to the shared text binder before
                // the body is set again below.
                bindMessageText(linkInfoContent, infoMessage, messageContent.chatMessage)

                val message: TextView = itemView.infoLinkMessage
                message.text = messageContent.chatMessage.body
                // Linkify.ALL turns web addresses, email addresses, phone numbers and map
                // addresses in the body into clickable spans.
                Linkify.addLinks(message, Linkify.ALL)

                val imageMeta: ImageMeta? = messageContent.imageMeta
                ImageLoader.load(context, itemView.infoLinkImage, imageMeta, 8,
                        imageCornerRadius, Priority.NORMAL)

                val url = messageContent.chatMessage.url
                // Without a url both listeners are cleared; because holders are recycled, skipping
                // this would leave the previous message's click handlers on the reused views.
                if (url != null && url.isNotEmpty()) {
                    itemView.infoLinkContent.setOnClickListener(DispatchingClickListener(this,
                            3, messageContent))
                    itemView.infoLinkMessage.setOnClickListener(ForwardClickListener(this,
                            2, messageContent))
                } else {
                    itemView.infoLinkContent.setOnClickListener(null)
                    itemView.infoLinkMessage.setOnClickListener(null)
                }
                itemView.infoLinkContent.bindMessageFrame(messageAdapterType, isFirst)
            }
            else -> {
                val timetableHelper = helper as CountdownManager
                val uuid = messageContent.chatMessage.uuid
                // Tagging the view and storing it with its content under the uuid lets code
                // holding the CountdownManager find this row's current view and data by message
                // uuid.
                itemView.setTag(R.id.VIEW_TAG_UUID, uuid)
                timetableHelper.itemViews[uuid] = itemView
                timetableHelper.itemData[uuid] = messageContent

                //initially the timetable is expanded
                if (timetableHelper.expandedStates.get(uuid) == null) {
                    timetableHelper.expandedStates.put(uuid, true)
                }

                val timetableFull = messageContent.timetable
                val timetable = timetableFull?.timetable
                val timeSlots = timetableFull?.timeSlots
                val timeZone = timetableHelper.chatFragment.currentChat?.zone
                val timeSlotsScrollView = itemView.timetableCollapsedTimeSlotsScrollView
                val timetableExpandedLayout = itemView.timetableExpandedTimeSlots

                // Each colour comes from the timetable when it parses, otherwise from the helper's
                // defaults; with a null timetable every colour falls back, the background to
                // defaultBackgroundColor, the countdown time to countdownTimeColor and the rest to
                // messageTextColor.
                val backgroundColor = parseColorOrNull(timetable?.backgroundColor)
                        ?: timetableHelper.defaultBackgroundColor
                val beginTimeColor = parseColorOrNull(timetable?.beginTimeColor) ?: timetableHelper.messageTextColor
                val nameColor = parseColorOrNull(timetable?.nameColor) ?: timetableHelper.messageTextColor
                val separatorColor = parseColorOrNull(timetable?.separatorColor) ?: timetableHelper.messageTextColor
                val arrowColor = parseColorOrNull(timetable?.arrowColor) ?: timetableHelper.messageTextColor
                val countdownTimeColor = parseColorOrNull(timetable?.countdownTimeColor)
                        ?: timetableHelper.countdownTimeColor
                val countdownNameColor = parseColorOrNull(timetable?.countdownNameColor)
                        ?: timetableHelper.messageTextColor

                itemView.countdownTime.setTextColor(countdownTimeColor)
                itemView.countdownName.setTextColor(countdownNameColor)

                // The foldout views are only touched when the message carries a timetable.
                timetable?.let {
                    val foldoutBackground: ImageView = itemView.findViewById(R.id.timeTableFoldoutBackground)
                    val foldoutImage: ImageView = itemView.findViewById(R.id.timeTableFoldout)

                    // The fold control appears only with two or more slots; its click dispatches
                    // code 1 with the uuid to the helper, and its gradient fades left to right
                    // from transparent into the row background.
                    if (timeSlots != null && timeSlots.size > 1) {
                        foldoutBackground.show()
                        foldoutImage.show()
                        foldoutImage.setOnClickListener(DispatchingClickListener(
                                timetableHelper, 1, uuid))
                        foldoutImage.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
                        foldoutBackground.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                intArrayOf(timetableHelper.transparentColor, backgroundColor))

                        // State true gives an unrotated arrow and collapsedHeight; false or
                        // missing gives a 180-degree arrow and expandedHeight.
                        val expanded = timetableHelper.expandedStates[uuid]
                        if (expanded == true) {
                            foldoutImage.rotation = 0f
                            foldoutBackground.layoutParams.height = timetableHelper.collapsedHeight
                        } else {
                            foldoutImage.rotation = 180f
                            foldoutBackground.layoutParams.height = timetableHelper.expandedHeight
                        }
                    } else {
                        // With zero or one slot the state is forced false, so the slot section
                        // below uses the expanded layout; for example one slot gives a single
                        // expanded row with its separator hidden, as it is the last.
                        timetableHelper.expandedStates.put(uuid, false)
                        foldoutBackground.hide()
                        foldoutImage.hide()
                    }
                }

                // Null or empty slot lists hide both slot containers and build no rows.
                if (timeSlots != null && timeSlots.isNotEmpty()) {
                    itemView.timetableLayout.show()

                    // When the stored state is true the scroll view of collapsed slot rows is
                    // shown and the expanded layout hidden.
                    if (timetableHelper.expandedStates.get(uuid) == true) {
                        timetableExpandedLayout.hide()
                        timeSlotsScrollView.show()

                        itemView.timetableCollapsedTimeSlots.run {
                            // Old rows are removed first because the holder is rebound for other
                            // messages; without this, rows would pile up on each bind.
                            removeAllViews()
                            try {
                                // mutate gives this view its own drawable state, so recolouring
                                // does not change other views that share the same background
                                // resource; a background that is not a GradientDrawable throws,
                                // which is logged while the rows are still built.
                                val bgDrawable: GradientDrawable = (timeSlotsScrollView.background as GradientDrawable)
                                        .mutate() as GradientDrawable
                                bgDrawable.setColor(backgroundColor)
                            } catch (e: RuntimeException) {
                                AppLog.logError("changeBackgroundColorForViewWithLayeredBackground " +
                                        "for view:${timeSlotsScrollView}", e)
                            }
                            timeSlots.forEach {
                                val view =
                                        LayoutInflater.from(
                                                timetableHelper.context
                                        ).inflate(
                                                R.layout.item_chat_timetable_collapsed_time_slot,
                                                this,
                                                false
                                        )
                                // The time is formatted in the current chat's zone, which is null
                                // when there is no current chat.
                                view.collapsedTimeSlotBeginTime.text = DateFormats.formatTime(it.beginTime, timeZone)
                                view.collapsedTimeSlotName.text = it.name
                                view.collapsedTimeSlotBeginTime.setTextColor(beginTimeColor)
                                view.collapsedTimeSlotName.setTextColor(nameColor)
                                addView(view)
                            }
                        }
                    } else {
                        timeSlotsScrollView.hide()
                        timetableExpandedLayout.show()

                        // Same rebuild as the collapsed branch, but into the expanded layout,
                        // whose rows also carry a separator line.
                        timetableExpandedLayout.run {
                            removeAllViews()
                            try {
                                val bgDrawable: GradientDrawable = (timetableExpandedLayout.background as GradientDrawable)
                                        .mutate() as GradientDrawable
                                bgDrawable.setColor(backgroundColor)
                            } catch (e: RuntimeException) {
                                AppLog.logError("changeBackgroundColorForViewWithLayeredBackground " +
                                        "for view:${timetableExpandedLayout}", e)
                            }
                            timeSlots.forEach {
                                val view: View = LayoutInflater.from(timetableHelper.context)
                                        .inflate(R.layout.item_chat_timetable_expanded_time_slot,
                                                timetableExpandedLayout, false)
                                view.expandedTimeSlotBeginTime.text = DateFormats.formatTime(it.beginTime, timeZone)
                                view.expandedTimeSlotName.text = it.name
                                view.expandedTimeSlotBeginTime.setTextColor(beginTimeColor)
                                view.expandedTimeSlotName.setTextColor(nameColor)
                                // Rows other than the last get a coloured separator, so lines
                                // appear only between rows.
                                if (it != timeSlots.last()) {
                                    view.expandedTimeSlotSeparatorLine.show()
                                    view.expandedTimeSlotSeparatorLine.setBackgroundColor(separatorColor)
                                } else {
                                    view.expandedTimeSlotSeparatorLine.hide()
                                }
                                addView(view)
                            }
                        }
                    }

                } else {
                    timeSlotsScrollView.hide()
                    timetableExpandedLayout.hide()
                }

                // Countdowns are refreshed and started after every timetable bind, once the row's
                // view and data are registered above.
                timetableHelper.updateCountdowns()
                timetableHelper.startCountdown()
                val layout: LinearLayout = itemView.timetableContent
                layout.bindMessageFrame(messageAdapterType, isFirst)
            }
        }
    }

    /**
     * TYPE_LINK is visible outside the class while TYPE_TIMETABLE is private, so outside code can
     * only name the link type.
     */
    companion object {
        const val TYPE_LINK = 0
        private const val TYPE_TIMETABLE = 1
    }
}
