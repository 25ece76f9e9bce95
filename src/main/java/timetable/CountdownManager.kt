/*
 * Drives a once-per-second countdown for chat messages that carry a timetable or a show start
 * time. Callers register a view and its content under the same uuid in itemViews and itemData,
 * then call startCountdown. A daemon Timer then posts CountdownRunnable to the fragment's activity
 * UI thread, and that runnable calls updateCountdowns. Each tick picks a target time per entry and
 * writes either a day count or an HH:MM:SS remainder into the view. It also drops entries whose
 * countdown has passed or whose timetable should be hidden, and once no views remain stopCountdown
 * cancels the task and timer.
 */
package timetable

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.ChatFragment
import app.chat.ChatMessageAdapter
import app.chat.ui.ChatMessageContent
import app.model.TimetableTimeSlot
import app.util.AppLog
import app.util.ImageLoader
import app.util.ViewVisibility
import com.garnoro.close.R
import androidx.core.content.ContextCompat
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

class CountdownManager(chatMessageAdapter: ChatMessageAdapter,
                       @JvmField
                       val chatFragment: ChatFragment,
                       val context: Context) {
    /**
     * Both are null while stopped; startCountdown sets them and stopCountdown clears them
     * together.
     */
    var timer: Timer? = null
    var countdownTask: TimerTask? = null

    /**
     * Colours and heights are resolved once from context's resources when the manager is built, so
     * later resource changes are not reflected.
     */
    val defaultBackgroundColor = ContextCompat.getColor(context, R.color.background)
    val messageTextColor = ContextCompat.getColor(context, R.color.chatMessageText)
    val transparentColor = ContextCompat.getColor(context, android.R.color.transparent)
    val countdownTimeColor = ContextCompat.getColor(context, R.color.countdownTime)

    /**
     * getDimension returns pixels as a float and toInt truncates, e.g. 48.75 becomes 48.
     */
    val collapsedHeight = context.getResources()
            .getDimension(R.dimen.timetable_foldout_background_collapsed_height).toInt()
    val expandedHeight = context.getResources()
            .getDimension(R.dimen.timetable_foldout_background_expanded_height).toInt()

    /**
     * Keyed by message uuid; an entry is only processed when both maps hold the key and the view's
     * VIEW_TAG_UUID tag still equals it.
     */
    var itemViews = HashMap<String, View>()
    var itemData = HashMap<String, ChatMessageContent>()
    @JvmField
    var expandedStates = HashMap<String, Boolean>()

    /**
     * Does nothing unless both the task and the timer exist; a cancelled Timer cannot take new
     * tasks, so it is set to null and startCountdown creates a fresh one.
     */
    fun stopCountdown() {
        if (countdownTask != null && timer != null) {
            countdownTask!!.cancel()
            countdownTask = null
            timer?.cancel()
            timer?.purge()
            timer = null
        }
    }

    /**
     * Needs at least one registered view and one data entry; a call while a task already exists is
     * ignored, so ticks never double up.
     */
    fun startCountdown() {
        if (itemViews.isNotEmpty() && itemData.isNotEmpty()) {
            if (countdownTask == null) {
                countdownTask = object : TimerTask() {
                    override fun run() {
                        // The task runs on the timer thread, and views may only be touched on the
                        // UI thread, so the refresh is posted there; it is skipped while the
                        // fragment has no activity.
                        val activity = chatFragment.activity
                        if (activity != null) {
                            activity.runOnUiThread(CountdownRunnable(this@CountdownManager))
                        }
                    }
                }

                if (timer == null) {
                    // A daemon thread, so the timer alone never keeps the process alive.
                    timer = Timer("updateCountdown", true)
                }

                // First tick lands just after the next full second.
                val msToNextSecond = 1000L - (Date().time % 1000L)
                // Example: at a clock time ending in 567 ms, msToNextSecond is 433 and the first
                // run is 434 ms away; after that, runs follow every 1000 ms at a fixed rate.
                timer?.scheduleAtFixedRate(countdownTask, 1L + msToNextSecond, 1000L)
            }
        }
    }

    /**
     * Entries to drop are collected in list and removed after the loop, because removing from
     * itemData while iterating it would throw ConcurrentModificationException.
     */
    fun updateCountdowns() {
        val list = ArrayList<ChatMessageContent>()
        for ((k, value) in itemData) {
            val iUuid = k
            val chatMessageContent = value
            val v = itemViews[iUuid]
            val iUuidTag = v?.getTag(R.id.VIEW_TAG_UUID)
            // A missing view, or a view now tagged with another uuid, is left untouched, and its
            // entry stays registered.
            if (v != null && iUuidTag == iUuid) {
                val chatMessage = chatMessageContent.chatMessage
                val countdownTimetable = chatMessageContent.timetable
                val timetable = countdownTimetable?.timetable
                val timetableEnd = timetable?.hideWidgetAt
                var skipCountdown = false
                // Once hideWidgetAt has passed, the whole timetable block is hidden and the entry
                // is queued for removal.
                if (timetableEnd != null) {
                    val currentTime = Date()
                    if (timetableEnd.time < currentTime.time) {
                        ViewVisibility.hide(v.findViewById<RelativeLayout>(R.id.timetableLayout))
                        list.add(chatMessageContent)
                        skipCountdown = true
                    }
                }
                if (!skipCountdown) {
                    val show = chatFragment.currentChat
                    val currentTime = Date().time
                    var countdownTime: Date? = null
                    var countdownName: String?

                    if (!countdownTimetable?.timeSlots.isNullOrEmpty()) {
                        var tmpSlot: TimetableTimeSlot? = null
                        for (iTimeSlot in countdownTimetable?.timeSlots.orEmpty()) {
                            if (iTimeSlot.countdownTo && iTimeSlot.beginTime.time > currentTime) {
                                tmpSlot = iTimeSlot
                                break
                            }
                        }

                        countdownTime = tmpSlot?.beginTime
                        countdownName = tmpSlot?.name
                    } else {
                        // Without slots, the show's start is the target and the message body is
                        // the label, with the string resource used when the body is null or empty.
                        countdownTime = show?.startDateTime
                        countdownName = chatMessage.body

                        if (countdownName == null || countdownName.isEmpty()) {
                            countdownName = context.getString(R.string.chat_info_countdown_message)
                        } else {
                            countdownName = chatMessage.body
                        }
                    }

                    val now = Date()
                    // Both times are cut to whole seconds before subtracting, e.g. a target of
                    // 10,000,900 ms and a now of 9,990,100 ms give 10,000 − 9,990 = 10 s.
                    val currentTimestamp = now.time / 1000L
                    val timeDeltaInt = if (countdownTime != null) {
                        ((countdownTime.time / 1000L) - currentTimestamp).toInt()
                    } else {
                        null
                    }

                    // Only a present, non-negative delta is displayed; a negative or missing delta
                    // goes to the else branch, which hides the text and queues removal.
                    if (countdownTime != null && timeDeltaInt != null && timeDeltaInt >= 0) {
                        val countdownTimingText = v.findViewById<TextView>(R.id.countdownTime)
                        val countdownNameText = v.findViewById<TextView>(R.id.countdownName)
                        ViewVisibility.show(v.findViewById<RelativeLayout>(R.id.timetableLayout))
                        ViewVisibility.show(countdownTimingText)
                        ViewVisibility.show(countdownNameText)
                        val mBackgroundColor = chatMessage.backgroundColor
                        // backgroundColor is a hex string without '#', e.g. FF8800 is parsed as
                        // #FF8800; an empty, missing or unparsable value falls back to
                        // defaultBackgroundColor.
                        val messageBackground = (if (mBackgroundColor != null && mBackgroundColor.isNotEmpty()) {
                            try {
                                Color.parseColor("#" + mBackgroundColor)
                            } catch (e: java.lang.Exception) {
                                AppLog.log("parseWithoutDashColorOrNull parse exception")
                                null
                            }
                        } else {
                            null
                        }) ?: defaultBackgroundColor
                        val timetableContent = v.findViewById<LinearLayout>(R.id.timetableContent)
                        // The last applied colour is kept as a tag on timetableContent, so the
                        // background is re-tinted only when the colour changes, not on every tick.
                        val timetableTagBackgroundColor = (timetableContent.getTag(R.id.VIEW_TAG_BACKGROUND_COLOR))
                        if (timetableTagBackgroundColor != messageBackground) {
                            ImageLoader.tintBackground(v.findViewById<LinearLayout>(R.id.timetableContent), messageBackground)
                            v.findViewById<LinearLayout>(R.id.timetableContent).setTag(R.id.VIEW_TAG_BACKGROUND_COLOR, messageBackground)
                        }

                        countdownNameText.text = countdownName

                        if (timeDeltaInt == 0) {
                            val diffSinceNow = context.getString(R.string.chat_info_countdown_message_0)
                            countdownTimingText.text = diffSinceNow
                        } else {
                            val startDate = LocalDate()
                            // Today is taken in the device's default zone and the target date in
                            // the show's zone, so nbDays counts calendar days rather than 24-hour
                            // spans.
                            val eventZone = DateTimeZone.forID(show?.timeZone)
                            val startDateMidnight = LocalDate(countdownTime, eventZone)
                            val nbDays = Days.daysBetween(startDate, startDateMidnight).days

                            // From two calendar days out, the view shows a day count; closer
                            // targets show the remainder, e.g. 3,725 s formats as 01:02:05. Hours
                            // are not capped at 24, so a target late tomorrow can read 40:00:00.
                            if (nbDays >= 2) {
                                val diffSinceNow = nbDays.toString() + " " + context.getString(R.string.chat_info_countdown_message_days)
                                countdownTimingText.text = diffSinceNow
                            } else {
                                val hours = timeDeltaInt / 3600
                                val minutes = (timeDeltaInt % 3600) / 60
                                val seconds = timeDeltaInt % 60
                                val diffSinceNow = "%02d".format(hours) + ":" + "%02d".format(minutes) + ":" + "%02d".format(seconds)
                                countdownTimingText.text = diffSinceNow
                            }
                        }
                    } else {
                        // With no slots, the whole block is hidden; with slots, the slot strips
                        // turn transparent and the content takes the timetable's own colour, so
                        // the timetable stays visible without a countdown.
                        val timetableSlots = countdownTimetable?.timeSlots
                        if (timetableSlots == null || timetableSlots.isEmpty()) {
                            ViewVisibility.hide(v.findViewById<RelativeLayout>(R.id.timetableLayout))
                        } else {
                            if (!timetableSlots.isNullOrEmpty()) {
                                ImageLoader.setBackgroundColor(v.findViewById<HorizontalScrollView>(R.id.timetableCollapsedTimeSlotsScrollView), transparentColor)
                                ImageLoader.setBackgroundColor(v.findViewById<LinearLayout>(R.id.timetableExpandedTimeSlots), transparentColor)
                                val mBackgroundColor = countdownTimetable?.timetable?.backgroundColor
                                val messageBackground = (if (mBackgroundColor != null && mBackgroundColor.isNotEmpty()) {
                                    try {
                                        Color.parseColor("#" + mBackgroundColor)
                                    } catch (e: java.lang.Exception) {
                                        AppLog.log("parseWithoutDashColorOrNull parse exception")
                                        null
                                    }
                                } else {
                                    null
                                }) ?: defaultBackgroundColor
                                val timetableContent = v.findViewById<LinearLayout>(R.id.timetableContent)
                                val timetableTagBackgroundColor = (timetableContent.getTag(R.id.VIEW_TAG_BACKGROUND_COLOR))
                                if (timetableTagBackgroundColor != messageBackground) {
                                    ImageLoader.tintBackground(v.findViewById<LinearLayout>(R.id.timetableContent), messageBackground)
                                    v.findViewById<LinearLayout>(R.id.timetableContent).setTag(R.id.VIEW_TAG_BACKGROUND_COLOR, messageBackground)
                                }
                            }
                        }
                        ViewVisibility.hide(v.findViewById<TextView>(R.id.countdownTime))
                        ViewVisibility.hide(v.findViewById<TextView>(R.id.countdownName))
                        list.add(chatMessageContent)
                    }
                }
            }
        }

        // Entries are dropped only when their timetable is non-null, so timetable-less entries are
        // revisited every tick. Removal uses chatMessage.uuid, which has to match the registration
        // key, and the timer stops once no views remain.
        for (iterator in list) {
            if (iterator.timetable != null) {
                val iteratorUuidTag = iterator.chatMessage.uuid
                itemViews.remove(iteratorUuidTag)
                itemData.remove(iteratorUuidTag)
                if (itemViews.isEmpty()) {
                    stopCountdown()
                }
            }
        }
    }

    init {
    }
}
