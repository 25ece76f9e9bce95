/*
 * Failure callback for an access-code lookup in onboarding: it tracks a failure event for a
 * signed-in user, writes log lines, then hands the failure on to the owner's failureCallback.
 */
package app.onboarding

import app.analytics.AnalyticsEventBuilder as AnalyticsParams
import app.enums.ConstantMappings
import app.enums.StringFormats
import app.util.AppLog
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure

internal class AddShowOrChatByCodeFailure
constructor(
    internal val owner: OnboardingViewModel,
    internal val closeCode: String?,
    internal val url: String?,
    internal val accessCodeOrigin: Int
) : (Failure) -> Unit {
    override operator fun invoke(failure: Failure) {
        owner.appUserService.appUser
            ?.let { signedInUser ->
                val analytics = owner.analytics
                if (analytics != null) {
                    val trackingContext = owner.trackingContext
                    // trackingContext must be a TrackingSource or the cast throws; when
                    // resolveTrackingEvent returns null, no event is tracked.
                    ConstantMappings.resolveTrackingEvent(4, trackingContext as TrackingSource)
                        ?.let { trackingEvent ->
                            val params = AnalyticsParams().apply {
                                withAppUser(signedInUser)
                            }
                            analytics.track(trackingEvent, params.properties)
                        }
                }
            }
        // The plain log line is written only when closeCode is not null.
        closeCode?.let { nonNullCode ->
            val nonNullUrl = url
            val nonNullAccessCodeOrigin = accessCodeOrigin
            AppLog.log("addShowOrChatByCode with closeCode:$nonNullUrl with url:$nonNullCode and accessCodeOrigin:${ConstantMappings.sourceName(nonNullAccessCodeOrigin)} is invalid")
        }
        // An extra crash-report exception is logged only when accessCodeIndex is 3.
        if (owner.accessCodeIndex == 3) {
            AppLog.logException(LogForCrashlyticsException("addShowOrChatByCode with closeCode:$url from discovery is invalid", null))
        }
        // failureCallback runs last and in every case, whether or not tracking or logging
        // happened.
        owner.failureCallback(failure)
    }
}
