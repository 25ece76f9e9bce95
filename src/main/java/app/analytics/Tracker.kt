package app.analytics

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics tracker: sends events to Firebase Analytics. The Firebase instance is made
 * on the first event, not when the graph builds the tracker.
 */
class Tracker(private val application: Application) {

    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(application) }

    /** Sends [event] under its snake-case name with [params]. */
    fun track(event: AnalyticsEvent, params: Bundle?) {
        firebaseAnalytics.logEvent(event.name.lowercase(), params)
    }
}
