/*
 * Bottom info dialog whose feedback action mails onboarding feedback for the step that is read
 * from its arguments.
 */
package app.onboarding

import androidx.activity.h_2
import app.util.BottomInfoDialog as BaseSupportFragment
import app.util.SupportMailer as EmailSender

/**
 * Sends a feedback e-mail for the [OnboardingStep] given in the arguments.
 */
class FeedbackDialog
    : BaseSupportFragment() {

    override fun sendFeedbackEmail() {
        // With no such argument, or a value of another type, the as? cast yields null and the mail
        // is sent without a step.
        @Suppress("deprecation")
        val stepName = arguments?.getSerializable("FRAGMENT_TAG_EXPLANATION_DIALOG") as? OnboardingStep
        val context = context
        if (context != null) {
            EmailSender.sendOnboardingFeedback(context, stepName)
        } else {
            // Without an attached context no mail is sent, and the message is passed to h_2.w
            // instead.
            h_2.w("No context, so no mail could be send.", null)
        }
    }
}
