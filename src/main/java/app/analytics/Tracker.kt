package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.enums.ConstantMappings
import app.model.AppUser
import app.model.Chat
import app.model.ChatMessage
import app.model.Show
import app.model.SurveyQuestion
import app.model.full.PurchasedItemCollectionFull
import app.onboarding.TrackingSource
import app.player.Registry
import app.triggers.ContentType
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics: sends each [AnalyticsEvent] (by its name in lower case) with its
 * properties (a [Registry] kind 7, its Bundle) to Firebase Analytics.
 */
class Tracker(context: Context) {

    private val firebase = FirebaseAnalytics.getInstance(context)

    fun track(event: AnalyticsEvent, properties: Registry = Registry(7)) {
        firebase.logEvent(event.name.lowercase(), properties.secondary as Bundle)
    }

    /** The same as [track]; the screens call it by this name. */
    fun logEvent(event: AnalyticsEvent, properties: Registry = Registry(7)) = track(event, properties)

    /** Which space of a chat (chat or info) is shown: a screen view named after the space. */
    fun trackSpaceSwitch(show: Show, chat: Chat, space: String) {
        val properties = Registry(7)
        EventParams.addShow(properties, show)
        EventParams.addChat(properties, chat)
        properties.putString("screenName", FirebaseAnalytics.Param.SCREEN_NAME, space)
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, properties.secondary as Bundle)
    }

    /** A message the user sent; only content types that are trackable. */
    fun trackMessageSent(show: Show, chat: Chat, contentType: ContentType, textLength: Int, imageSize: Int) {
        if (!contentType.isTrackable) return
        val properties = Registry(7)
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
        value?.let { properties.putString("value", "question_value", it) }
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

    /**
     * The show an access code led to (the onboarding's ADD_SHOW_SEND_CORRECT step of [context]),
     * with the code, its link and where it came from; also the origin's own event, if it has one.
     */
    fun trackShowEvent(context: Enum<*>, appUser: AppUser, show: Show, closeCode: String?, url: String?, accessCodeOrigin: Int) {
        if (context !is TrackingSource) return
        val builder = AnalyticsEventBuilder()
        builder.withAppUser(appUser)
        builder.withShow(show)
        builder.withLink(url)
        closeCode?.let { builder.properties.putString("closeCode", "close_code", it) }
        ConstantMappings.sourceName(accessCodeOrigin)?.let { builder.properties.putString("accessCodeOrigin", "access_code_origin", it) }
        ConstantMappings.resolveTrackingEvent(3, context)?.let { track(it, builder.properties) }
        ConstantMappings.resolveOnboardingEvent(3, context, accessCodeOrigin)?.let { track(it, builder.properties) }
    }

    /**
     * The chat the user joins in the onboarding (the PRIVACY_ACCEPT step of [context]), with the
     * chooser [action], the code and where it came from.
     */
    fun trackChatEvent(context: Enum<*>, user: AppUser, show: Show, chat: Chat, action: String?, referringCode: String?, accessCodeOrigin: Int) {
        if (context !is TrackingSource) return
        val builder = AnalyticsEventBuilder()
        builder.withAppUser(user)
        builder.withShow(show)
        builder.withChat(chat)
        builder.withChooserApp(action)
        referringCode?.let { builder.properties.putString("closeCode", "close_code", it) }
        ConstantMappings.sourceName(accessCodeOrigin)?.let { builder.properties.putString("accessCodeOrigin", "access_code_origin", it) }
        ConstantMappings.resolveTrackingEvent(5, context)?.let { track(it, builder.properties) }
        ConstantMappings.resolveOnboardingEvent(5, context, accessCodeOrigin)?.let { track(it, builder.properties) }
    }

    /** The privacy accepted and the chat joined in the onboarding (the PRIVACY_ACCEPT step of [source]). */
    fun track(source: TrackingSource?, appUser: AppUser, space: Show, chat: Chat, purchase: PurchasedItemCollectionFull?, accessCode: String?, accessCodeIndex: Int) {
        if (source == null) return
        val builder = AnalyticsEventBuilder()
        builder.withAppUser(appUser)
        builder.withShow(space)
        builder.withChat(chat)
        builder.withPurchase(purchase)
        accessCode?.let { builder.properties.putString("closeCode", "close_code", it) }
        ConstantMappings.resolveTrackingEvent(5, source)?.let { track(it, builder.properties) }
        ConstantMappings.resolveOnboardingEvent(5, source, accessCodeIndex)?.let { track(it, builder.properties) }
    }

    /** A screen view for the activity, under the given screen name. */
    fun setScreen(activity: Activity, screenName: String) {
        val properties = Registry(7)
        properties.putString("screenName", FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        properties.putString("screenClass", FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, properties.secondary as Bundle)
    }

    companion object {
        /** The name an activity's screen is tracked under: its class name. */
        @JvmStatic
        fun screenName(activity: Activity): String = activity.javaClass.simpleName
    }
}
