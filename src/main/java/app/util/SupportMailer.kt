/*
 * Composes support emails and hands them to a mail app through a mailto intent. The body starts
 * with a note asking not to delete the data that follows. After it come the app version and build,
 * the device, SDK and locale, and the screen name when known. sendOnboardingFeedback turns an
 * onboarding step into a screen name and sends a plain support mail through sendSupportEmail.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.provider.Settings
import androidx.core.os.LocaleListCompat
import com.garnoro.close.R
import app.model.AppUser
import app.onboarding.OnboardingStep
import app.util.AppVersion as SemVer
import java.util.Locale
import kotlin.NoWhenBranchMatchedException

object SupportMailer {

    @JvmStatic
    fun sendSupportEmail(context: Context, screen: String?, type: Int, user: AppUser?) {
        // Version name from the package info, parsed with SemVer.parse; it stays null if the
        // package lookup fails.
        val versionName = (try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            AppLog.logError("version not found", e)
            null
        })?.let { packageInfo -> SemVer.parse(packageInfo.versionName) }

        val subject = context.getString(R.string.mail_subject, versionName)

        val recipient = context.getString(R.string.support_mail_address)

        val crlf = "\r\n"

        val addNotInterfered = ("$crlf$crlf" + context.getString(R.string.mail_please_do_not_delete) + " " + crlf)
        // The build number is longVersionCode from Android P on and versionCode before that, or
        // UNKNOWN when the lookup fails.
        val intro = "${context.getString(R.string.mail_app, subject)}, ${
            context.getString(R.string.mail_build,
                (try {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    AppLog.logError("version not found", e)
                    null
                })?.let { packageInfo ->
                    if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
                        packageInfo.longVersionCode.toString()
                    } else {
                        packageInfo.versionCode.toString()
                    }
                } ?: "UNKNOWN")
        }$crlf"
        // The device line holds the brand, the device name setting, the SDK level and the first
        // locale. From Android N on, that locale comes from the adjusted default list.
        val phone =
            "${context.getString(R.string.mail_phone, "${Build.BRAND} ${Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)}, SDK ${Build.VERSION.SDK_INT}, ${
                if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                    LocaleListCompat.wrap(
                        LocaleList.getAdjustedDefault()
                    )
                } else {
                    LocaleListCompat.create(Locale.getDefault())
                }[0]
            }")}$crlf"

        val screenData = (if (null == screen) "" else (" " + context.getString(R.string.mail_screen, screen)))

        var intention = "$addNotInterfered$intro$phone$screenData"

        // type 2 is an account deletion request
        when (type) {
            // Only types 1 and 2 go on to send; any other type throws before the intent is built.
            0 -> throw NullPointerException()

            1 -> {}

            2 -> {
                // Deletion text with the user's nickname goes in front of the rest of the body.
                intention = "${context.getString(R.string.mail_delete_account_body, user?.nickname)}$intention"
            }

            else -> throw NoWhenBranchMatchedException()
        }

        try {
            // ACTION_SENDTO with a mailto: Uri limits the choice to email apps. The subject is
            // only set for deletion requests, and a RuntimeException from startActivity is logged
            // instead of thrown.
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                putExtra(Intent.EXTRA_TEXT, intention)
                if (2 == type) {
                    putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.mail_delete_account_subject))
                }
            }.also {
                context.startActivity(it)
            }
        } catch (t : RuntimeException) {
            // send email intent failed
            AppLog.logError("send email intent failed with exception", t)
        }
    }

    fun sendOnboardingFeedback(context: Context, step: OnboardingStep?) {
        // For example, STEP_3_NAME gives the screen "onboarding_name", while null or any other
        // step gives "onboarding_unknown".
        val screen = when (step) {
            OnboardingStep.STEP_1_PHONE -> "phoneNumber"
            OnboardingStep.STEP_2_CODE -> "validation"
            OnboardingStep.STEP_3_NAME -> "name"
            OnboardingStep.STEP_4_ADD_CODE -> "code"
            OnboardingStep.STEP_5_PRIVACY -> "privacy"
            OnboardingStep.STEP_6_SPECIFY_GROUP -> "specifyGroup"
            else -> "unknown"
        }
        sendSupportEmail(context, "onboarding_$screen", 1, null)
    }
}
