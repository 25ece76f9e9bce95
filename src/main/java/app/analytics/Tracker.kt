package app.analytics

import android.app.Activity
import android.content.Context
import app.enums.ConstantMappings
import app.model.AppUser
import app.model.Chat
import app.model.ChatMessage
import app.model.Show
import app.model.SurveyQuestion
import app.model.full.PurchasedItemCollectionFull
import app.onboarding.TrackingSource
import app.triggers.ContentType
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics: sends each [AnalyticsEvent] (by its name in lower case) with its
 * [EventParams] to Firebase Analytics.
 */
class Tracker(context: Context) {

    private val firebase = FirebaseAnalytics.getInstance(context)

    fun track(event: AnalyticsEvent, properties: EventParams = EventParams()) {
        firebase.logEvent(event.name.lowercase(), properties.bundle)
    }

    /** The same as [track]; the screens call it by this name. */
    fun logEvent(event: AnalyticsEvent, properties: EventParams = EventParams()) = track(event, properties)

    /** Which space of a chat (chat or info) is shown: a screen view named after the space. */
    fun trackSpaceSwitch(show: Show, chat: Chat, space: String) {
        val properties = EventParams()
        EventParams.addShow(properties, show)
        EventParams.addChat(properties, chat)
        properties.putString("screenName", FirebaseAnalytics.Param.SCREEN_NAME, space)
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, properties.bundle)
    }

    /** A message the user sent; only content types that are trackable. */
    fun trackMessageSent(show: Show, chat: Chat, contentType: ContentType, textLength: Int, imageSize: Int) {
        if (!contentType.isTrackable) return
        val properties = EventParams()
        EventParams.addShow(properties, show)
        EventParams.addChat(properties, chat)
        properties.putString("contentType", "content_type", contentType.name)
        properties.putInt("textLength", textLength, "text_length")
        properties.putInt("imageSize", imageSize, "image_size")
        track(AnalyticsEvent.CHAT_MESSAGE_SEND, properties)
    }

    /** An answer the user changed in a survey, before the survey is sent. */
    fun trackSurveyValueChange(show: Show, chat: Chat, message: ChatMessage, question: SurveyQuestion, value: String?) {
        val properties = EventParams.forQuestion(show, chat, message, question)
        properties.putString("value", "question_value", value)
        track(AnalyticsEvent.SURVEY_VALUE_CHANGE, properties)
    }

    /**
     * The onboarding started in the given context (level): its start event, when the context is a
     * tracked source that has one.
     */
    fun trackOnboardingLevel(level: Enum<*>, appUser: AppUser, show: Show?, purchase: PurchasedItemCollectionFull?) {
        if (level !is TrackingSource) return
        val event = ConstantMappings.resolveTrackingEvent(1, level) ?: return
        val builder = AnalyticsEventBuilder()
        builder.withAppUser(appUser)
        builder.withShow(show)
        builder.withPurchase(purchase)
        track(event, builder.properties)
    }

    /** A screen view for the activity, under the given screen name. */
    fun setScreen(activity: Activity, screenName: String) {
        val properties = EventParams()
        properties.putString("screenName", FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        properties.putString("screenClass", FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, properties.bundle)
    }

    companion object {
        /** The name an activity's screen is tracked under: its class name. */
        @JvmStatic
        fun screenName(activity: Activity): String = activity.javaClass.simpleName
    }
}
