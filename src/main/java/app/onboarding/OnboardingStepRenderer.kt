/*
 * Renders one onboarding step into the owning fragment's view hierarchy each time it is called
 * with an OnboardingStep. Each call first sets the shared chrome: the soft-landing elements, the
 * system bar styling, and show or fade of every step's input group, so only the current step's
 * views stay visible. It then works out a step position and a step count from the view model's
 * trackingContext and draws them as a row of bar segments. If a view model is present, it finally
 * runs the setup for the current step: button states, texts, keyboard focus, an automatic
 * access-code check, or launching MainActivity when onboarding is done. All state is read from and
 * written to the fragment, its view model and its brokenProgressBar holder; the renderer keeps no
 * state of its own.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.garnoro.close.R
import com.garnoro.close.model.transfer.ResourceStringId
import com.garnoro.close.ui.homespace.MainActivity
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import com.garnoro.close.ui.view.LoadingButton
import com.garnoro.close.ui.view.ParallaxImageView
import com.garnoro.close.ui.view.PasteActionEditText
import com.garnoro.close.utils.LogForCrashlyticsException
import app.util.AccessCodeStore as SmsCodeHelper
import app.onboarding.OnboardingDialog as ChatMessageStickySelector
import app.util.AppLog
import app.util.AppLog as ErrorLog
import app.util.ImageLoader
import app.util.fadeIn
import app.util.fadeInDelayed
import app.util.fadeOut
import app.util.hide
import app.util.show
import java.io.Serializable
import java.util.regex.Pattern

/**
 * Holds only the fragment and implements (OnboardingStep) -> Unit, so an instance can be passed
 * anywhere a function taking an OnboardingStep is expected. Each call renders the whole screen
 * again from the given step, not just the change from the previous step.
 */
class OnboardingStepRenderer(
    private val fragment: OnboardingFragment
) : (OnboardingStep) -> Unit {

    /**
     * Works in four phases in a fixed order: soft landing versus chrome, per-step show or fade,
     * the segmented progress bar, then step-specific setup. The first three phases also run when
     * the fragment has no view model. The last phase stops early in that case.
     */
    override fun invoke(onboardingStep: OnboardingStep) {

        // Inside with(fragment), unqualified names such as viewModel, handler, remoteConfig,
        // brokenProgressBar, activity, resources, openUrl and clearAndFocusInput resolve to the
        // fragment's members. requireView() throws if the fragment has no view at the time of the
        // call.
        with(fragment) {

            // The initial progress bar is hidden on every render, so it only shows until the first
            // step arrives.
            requireView().findViewById<ContentLoadingProgressBar>(R.id.onboardingInitialProgressBar).hide()

            // The nullable viewModel property is copied into a local so that later null checks
            // smart-cast it; in particular, after the return on null further down, the
            // step-specific code can use it without ?. calls.
            val viewModel = viewModel
            val hasPurchasedArtwork = viewModel?.hasPurchasedArtwork ?: false
            var onboardingFlow = viewModel?.trackingContext

            // A code flow is the CODE value of either ShareSourceExtended or ShareSource. The
            // privacy step uses this to choose between its two visuals and to decide how the
            // ticket visual is removed.
            val isCodeFlow =
                onboardingFlow == ShareSourceExtended.CODE || onboardingFlow == ShareSource.CODE

            // Initial state

            if (onboardingStep == OnboardingStep.STEP_0_SOFT) {
                // On the soft landing step the sign-up button and the landing layout are shown,
                // and the logo, support button and segmented bar container are hidden; the else
                // branch does the exact opposite for every other step.
                requireView().findViewById<RelativeLayout>(R.id.softLanding).show()

                requireView().findViewById<LoadingButton>(R.id.signUpButton).show()
                // The powered-by text is only shown when this boolean resource is false. In the
                // else branch it is hidden without checking the flag.
                if (!resources.getBoolean(R.bool.is_close_app)) {
                    requireView().findViewById<TextView>(R.id.poweredByCloseText).show()
                }

                requireView().findViewById<ImageView>(R.id.closeLogoView).hide()
                requireView().findViewById<MaterialButton>(R.id.supportButton).hide()
                requireView().findViewById<LinearLayout>(R.id.brokenProgressBarContainer).hide()

                // The soft landing uses transparent status and navigation bars with light icons,
                // because isAppearanceLight* set to false requests light-coloured icons. It also
                // adds the LAYOUT_FULLSCREEN flag so the layout can extend under the status bar.
                // Nothing happens when the fragment has no activity.
                activity?.window?.let { window ->
                    WindowCompat.setDecorFitsSystemWindows(window, true)
                    window.decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            )

                    val controller = WindowCompat.getInsetsController(window, window.decorView)

                    controller?.isAppearanceLightStatusBars = false
                    window.statusBarColor = Color.TRANSPARENT
                    controller?.isAppearanceLightNavigationBars = false
                    window.navigationBarColor = Color.TRANSPARENT
                }

            } else {
                requireView().findViewById<RelativeLayout>(R.id.softLanding).hide()
                requireView().findViewById<LoadingButton>(R.id.signUpButton).hide()
                requireView().findViewById<TextView>(R.id.poweredByCloseText).hide()

                requireView().findViewById<ImageView>(R.id.closeLogoView).show()
                requireView().findViewById<MaterialButton>(R.id.supportButton).show()
                requireView().findViewById<LinearLayout>(R.id.brokenProgressBarContainer).show()

                // Other steps drop LAYOUT_FULLSCREEN, request dark bar icons, and colour the
                // status bar with R.color.statusBar. That colour is only applied when a context is
                // available; the navigation bar stays transparent.
                activity?.window?.let { window ->
                    window.decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            )

                    val controller = WindowCompat.getInsetsController(window, window.decorView)

                    controller?.isAppearanceLightStatusBars = true
                    context?.let { context ->
                        window.statusBarColor = ContextCompat.getColor(context, R.color.statusBar)
                    }
                    controller?.isAppearanceLightNavigationBars = true
                    window.navigationBarColor = Color.TRANSPARENT
                }
            }


            // Individual input states
            if (onboardingStep == OnboardingStep.STEP_1_PHONE) {

                // Each of the following blocks fades its step's views in when that step is current
                // and fades them out otherwise, so moving between steps fades the old group out
                // and the new one in during the same call. The description is delayed 300 ms so
                // the title and input appear first.
                requireView().findViewById<TextView>(R.id.phoneNumberTitle).fadeIn()
                requireView().findViewById<LinearLayout>(R.id.phoneNumberInput).fadeIn()
                requireView().findViewById<TextView>(R.id.phoneNumberDescription).fadeInDelayed(
                    300L
                )

                // Focus is requested 300 ms later on the fragment's handler instead of at once.
                // requireView() is evaluated when the runnable runs, not when it is posted.
                handler.postDelayed({
                    requireView().findViewById<TextInputEditText>(R.id.phoneNumberInputField).requestFocus()
                }, 300L)
            } else {

                requireView().findViewById<TextView>(R.id.phoneNumberTitle).fadeOut()
                requireView().findViewById<LinearLayout>(R.id.phoneNumberInput).fadeOut()
                requireView().findViewById<TextView>(R.id.phoneNumberDescription).fadeOut()

            }
            if (onboardingStep == OnboardingStep.STEP_2_CODE) {

                requireView().findViewById<TextView>(R.id.VerificationCodeTitle).fadeIn()
                requireView().findViewById<VerificationCodeView>(R.id.verificationCodeView)
                    .fadeInDelayed(150L)

                // The first digit field inside the VerificationCodeView receives focus
                // immediately, unlike the delayed focus used by the phone, name and add-code
                // steps.
                requireView().findViewById<VerificationCodeView>(R.id.verificationCodeView)
                    .findViewById<PasteActionEditText>(R.id.verificationCodeInputFirst)
                    .requestFocus()

                requireView().findViewById<MaterialButton>(R.id.noVerificationCodeButton)
                    .show()

            } else {

                requireView().findViewById<TextView>(R.id.VerificationCodeTitle).fadeOut()
                requireView().findViewById<VerificationCodeView>(R.id.verificationCodeView)
                    .fadeOut()
                requireView().findViewById<MaterialButton>(R.id.noVerificationCodeButton)
                    .hide()

            }
            // The name and add-code steps use the same pattern: the title fades in, the input
            // fades in after 150 ms, and the input field is focused after 300 ms.
            if (onboardingStep == OnboardingStep.STEP_3_NAME) {

                requireView().findViewById<TextView>(R.id.nameTitle).fadeIn()
                requireView().findViewById<LinearLayout>(R.id.nameInput).fadeInDelayed(150L)

                handler.postDelayed({
                    requireView().findViewById<TextInputEditText>(R.id.nameInputField).requestFocus()
                }, 300L)
            } else {

                requireView().findViewById<TextView>(R.id.nameTitle).fadeOut()
                requireView().findViewById<LinearLayout>(R.id.nameInput).fadeOut()

            }
            if (onboardingStep == OnboardingStep.STEP_4_ADD_CODE) {

                requireView().findViewById<TextView>(R.id.showCodeTitle).fadeIn()
                requireView().findViewById<LinearLayout>(R.id.showCodeInput)
                    .fadeInDelayed(150L)

                handler.postDelayed({
                    requireView().findViewById<TextInputEditText>(R.id.showCodeInputField).requestFocus()
                }, 300L)
            } else {

                requireView().findViewById<TextView>(R.id.showCodeTitle).fadeOut()
                requireView().findViewById<LinearLayout>(R.id.showCodeInput).fadeOut()

            }
            if (onboardingStep == OnboardingStep.STEP_5_PRIVACY) {

                requireView().findViewById<TextView>(R.id.privacyTitle).fadeIn()
                requireView().findViewById<LinearLayout>(R.id.privacyInput)
                    .fadeInDelayed(150L)

                // The ticket visual appears only when the user has purchased artwork and the flow
                // is not a code flow. In every other combination the show visual fades in after
                // 300 ms and the ticket visual is hidden at once.
                if (hasPurchasedArtwork) {
                    if (!isCodeFlow) {
                        requireView().findViewById<RelativeLayout>(R.id.privacyTicketVisual)
                            .fadeInDelayed(300L)
                        requireView().findViewById<RelativeLayout>(R.id.privacyShowVisual)
                            .hide()
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.privacyShowVisual)
                            .fadeInDelayed(300L)
                        requireView().findViewById<RelativeLayout>(R.id.privacyTicketVisual)
                            .hide()
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.privacyShowVisual)
                        .fadeInDelayed(300L)
                    requireView().findViewById<RelativeLayout>(R.id.privacyTicketVisual)
                        .hide()

                }

                requireView().findViewById<LoadingButton>(R.id.acceptPrivacyButton).show()
            } else {

                requireView().findViewById<TextView>(R.id.privacyTitle).fadeOut()
                requireView().findViewById<LinearLayout>(R.id.privacyInput).fadeOut()
                // When leaving the privacy step in a code flow, the ticket visual is hidden
                // immediately rather than faded, since in code flows the privacy step never shows
                // it.
                if (isCodeFlow) {
                    requireView().findViewById<RelativeLayout>(R.id.privacyTicketVisual)
                        .hide()
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.privacyTicketVisual)
                        .fadeOut()
                }
                requireView().findViewById<RelativeLayout>(R.id.privacyShowVisual)
                    .fadeOut()
                requireView().findViewById<LoadingButton>(R.id.acceptPrivacyButton).hide()

            }
            // The specify-group step staggers title, input and visual at 0, 150 and 300 ms, then
            // shows exactly one of skipButton and noInviteButton, plus the share link button.
            if (onboardingStep == OnboardingStep.STEP_6_SPECIFY_GROUP) {

                requireView().findViewById<TextView>(R.id.specifyGroupTitle).fadeIn()
                requireView().findViewById<LinearLayout>(R.id.specifyGroupInput)
                    .fadeInDelayed(150L)
                requireView().findViewById<RelativeLayout>(R.id.specifyGroupVisual)
                    .fadeInDelayed(300L)

                // The skip button requires both the remote config flag and a flow of type
                // ShareSourceExtended. A ShareSource flow, or a null flow, always gets the
                // no-invite button instead.
                val displayNoInviteNow = remoteConfig.getBoolean("displayOnboardingInviteSkipButtonAndroid")
                val showSkip = displayNoInviteNow && onboardingFlow is ShareSourceExtended

                if (showSkip) {
                    requireView().findViewById<MaterialButton>(R.id.skipButton).show()
                } else {
                    requireView().findViewById<MaterialButton>(R.id.noInviteButton).show()
                }

                requireView().findViewById<LoadingButton>(R.id.shareLinkButton).show()

            } else {

                requireView().findViewById<TextView>(R.id.specifyGroupTitle).fadeOut()
                requireView().findViewById<LinearLayout>(R.id.specifyGroupInput).fadeOut()
                requireView().findViewById<RelativeLayout>(R.id.specifyGroupVisual)
                    .fadeOut()

                // All three buttons are hidden on other steps, whichever of skip or no-invite was
                // shown before.
                requireView().findViewById<MaterialButton>(R.id.skipButton).hide()
                requireView().findViewById<MaterialButton>(R.id.noInviteButton).hide()
                requireView().findViewById<LoadingButton>(R.id.shareLinkButton).hide()

            }

            // Broken progress bar
            var progress = 1
            // Defaults of progress 1 of 4 apply when there is no tracking context. In that case
            // none of the flow-dependent adjustments below run.
            var total = 4
            if (onboardingFlow != null) {
                // Maps the step to a 1-based position within the current flow. Steps 0 to 3 and
                // GENERAL_DONE have fixed positions. Steps 4 to 6 depend on the flow because each
                // flow skips different steps: for example, ShareSourceExtended.CODE counts
                // add-code as 4, while ShareSource.CODE counts it as 1.
                progress = when (onboardingStep) {
                    OnboardingStep.STEP_0_SOFT -> 0
                    OnboardingStep.STEP_1_PHONE -> 1
                    OnboardingStep.STEP_2_CODE -> 2
                    OnboardingStep.STEP_3_NAME -> 3
                    OnboardingStep.STEP_4_ADD_CODE -> when (onboardingFlow) {
                        ShareSourceExtended.CODE -> 4
                        ShareSource.CODE -> 1

                        ShareSourceExtended.INVITED_BY_USER -> 4
                        ShareSource.INVITED_BY_USER -> 1


                        else -> {
                            // A step and flow pair that has no entry here is reported as a
                            // non-fatal exception and gets position 0, which leaves every segment
                            // deselected instead of crashing. The same fallback is used for steps
                            // 5 and 6.
                            AppLog.logException(LogForCrashlyticsException("This combination should not occur of onboardingStep:$onboardingStep and onboardingFlow:$onboardingFlow", null))
                            0
                        }
                    }
                    OnboardingStep.STEP_5_PRIVACY -> when (onboardingFlow) {
                        ShareSourceExtended.INVITATION -> 4
                        ShareSourceExtended.INVITED_BY_USER -> 4
                        ShareSourceExtended.CODE -> 5
                        ShareSource.INVITATION -> 1
                        ShareSource.INVITED_BY_USER -> 1
                        ShareSource.CODE -> 2

                        else -> {
                            AppLog.logException(LogForCrashlyticsException("This combination should not occur of onboardingStep:$onboardingStep and onboardingFlow:$onboardingFlow", null))
                            0
                        }

                    }
                    OnboardingStep.STEP_6_SPECIFY_GROUP -> when (onboardingFlow) {
                        ShareSourceExtended.INVITATION -> 5
                        ShareSourceExtended.CODE -> 6

                        ShareSource.INVITATION -> 2
                        ShareSource.CODE -> 3

                        else -> {
                            AppLog.logException(LogForCrashlyticsException("This combination should not occur of onboardingStep:$onboardingStep and onboardingFlow:$onboardingFlow", null))
                            0
                        }

                    }
                    // GENERAL_DONE always maps to 6, whatever the flow.
                    OnboardingStep.GENERAL_DONE -> 6

                }
                // The segment count depends only on the flow. Any flow not listed, including
                // ShareSourceExtended.UNKNOWN, gets 4. With ShareSource.INVITED_BY_USER the total
                // is 1, so the segmented bar is removed further down.
                total = when {
                    onboardingFlow == ShareSourceExtended.UNKNOWN -> 4
                    onboardingFlow == ShareSourceExtended.INVITATION -> 5

                    onboardingFlow == ShareSourceExtended.INVITED_BY_USER -> 4

                    onboardingFlow == ShareSourceExtended.CODE -> 6

                    onboardingFlow == ShareSourceExtended.EXISTING_CHATS -> 3

                    onboardingFlow == ShareSource.INVITATION -> 2
                    onboardingFlow == ShareSource.INVITED_BY_USER -> 1
                    onboardingFlow == ShareSource.CODE -> 3

                    else -> 4
                }
                val isNewUserFlow = viewModel?.isNewUserFlow ?: true
                // Users outside the new-user flow lose one segment once they are past position 2,
                // except in the ShareSource.CODE flow. Example: ShareSourceExtended.CODE at the
                // privacy step starts as 5 of 6 and becomes 4 of 5.
                if (viewModel != null && !isNewUserFlow && progress > 2 && onboardingFlow != ShareSource.CODE) {
                    total--
                    progress--
                }

                // An access code is already known: the add code step is not counted
                if (viewModel?.accessCode != null && (onboardingFlow == ShareSource.CODE || onboardingFlow == ShareSourceExtended.CODE) && onboardingStep != OnboardingStep.STEP_4_ADD_CODE) {
                    // Continuing the example above, if an access code is already set, 4 of 5
                    // becomes 3 of 4. The add-code step itself keeps its count, so the bar does
                    // not shrink while the user is still on that step.
                    total--
                    progress--
                }

                // Can be code or invite
                if (onboardingFlow == ShareSourceExtended.INVITATION || onboardingFlow == ShareSource.INVITATION || onboardingFlow == ShareSourceExtended.CODE || onboardingFlow == ShareSource.CODE) {
                    val selectedShow = viewModel?.selectedShow
                    // A selected show with inviteFriendsEnabled false removes one segment and does
                    // not change the position. Only when there is no such show is the pending code
                    // checked instead; the two reductions never both apply. Continuing the
                    // example: 3 of 4 becomes 3 of 3.
                    if (selectedShow != null && !selectedShow.inviteFriendsEnabled) {
                        total--
                    } else {
                        val pendingCode = viewModel?.pendingCode
                        // The pending code must match completely: "CL", then a digit, then any
                        // number of word characters. For example, "CL7ab" matches, while "XCL7"
                        // and "CL" do not. A match removes one segment from the total.
                        if (pendingCode != null && Pattern.compile("CL\\d\\w*")
                                .matcher(pendingCode)
                                .matches()
                        ) {
                            total--
                        }
                    }
                }
            }

            // brokenProgressBar.progress does not hold the user's position. It stores the segment
            // count drawn on the previous call, written at the end of this block, and that count
            // decides whether segments need to be rebuilt or added.
            val brokenProgressBar = brokenProgressBar
            brokenProgressBar?.let {
                // With a total of 1 or less, no segment row is drawn, and the else branch clears
                // any segments left from an earlier step.
                if (total > 1) {
                    if (total != brokenProgressBar.progress) {

                        // Segment views carry their 1-based number as a string tag. When the count
                        // shrinks, or 1 or fewer were drawn before, everything is removed and
                        // rebuilding starts at 1. When it grows, numbering continues after the
                        // existing segments. Example: 4 drawn and a new total of 6 adds segments
                        // "5" and "6".
                        var rectangleNumber =
                            // Start from the current position we don't to re-create the bars. The bars are stored with the tag="<sequence order>
                        if (total < brokenProgressBar.progress || brokenProgressBar.progress <= 1) {
                            // Unless the last number is bigger than the current number in bar
                            brokenProgressBar.container.removeAllViews()
                            1
                        } else {
                            brokenProgressBar.progress + 1
                        }

                        // We may now have to add more bars
                        while (rectangleNumber <= total) {
                            // A spacer of barSpace by barHeight goes before every segment except
                            // the first. The spacer has no tag, so the tag lookups below never
                            // find it.
                            if (rectangleNumber > 1) {
                                // Add a spacer between the horizontal progress bars
                                val emptyView = View(brokenProgressBar.activity)

                                emptyView.layoutParams =
                                    ViewGroup.LayoutParams(brokenProgressBar.barSpace, brokenProgressBar.barHeight)

                                brokenProgressBar.container.addView(emptyView)
                            }

                            val barView = View(brokenProgressBar.activity)
                            barView.layoutParams =
                                ViewGroup.LayoutParams(brokenProgressBar.barWidth, brokenProgressBar.barHeight)
                            // This tag is what the colouring loop below uses to find the segment
                            // again, so the numbering must stay contiguous from 1 to total.
                            barView.tag = rectangleNumber.toString()
                            brokenProgressBar.container.addView(barView)
                            rectangleNumber++
                        }
                    }
                    // Colouring runs on every call, including when the count has not changed,
                    // because the position can change while the total stays the same.
                    var rectangleNumber = 1

                    // Now adjust all bars regardless if there was addition or not
                    while (rectangleNumber <= total) {
                        val rectangleView = brokenProgressBar.container.findViewWithTag<View>(
                            rectangleNumber.toString()
                        )

                        // Segments numbered up to the position are selected and the rest are
                        // deselected. Example: position 3 of 5 selects "1" to "3" and deselects
                        // "4" and "5". Position 0 deselects all of them.
                        if (progress < rectangleNumber) {
                            rectangleView.setBackgroundResource(R.drawable.broken_progress_bar_rectangle_deselected)
                        } else {
                            rectangleView.setBackgroundResource(R.drawable.broken_progress_bar_rectangle_selected)
                        }
                        rectangleNumber++
                    }
                } else {
                    brokenProgressBar.container.removeAllViews()
                }

                // Stored after drawing so the next call can compare its total with this one, and
                // even when the row was just cleared for a total of 1 or less.
                brokenProgressBar.progress = total

            }

            // Without a view model, the visibility and the progress bar are already updated, but
            // none of the step-specific setup below runs.
            if (viewModel == null) return



            // Step specific setup
            when (onboardingStep) {
                OnboardingStep.STEP_0_SOFT -> {


                    // On the soft landing and on the code, privacy and specify-group steps,
                    // finishLoading(true) is called on the shared next button before it is hidden.
                    // The phone, name and add-code steps call finishLoading(false) and then show
                    // it.
                    requireView().findViewById<LoadingButton>(R.id.nextButton)
                        .finishLoading(true)
                    requireView().findViewById<LoadingButton>(R.id.nextButton).hide()


                    activity?.let { activity ->

                        val imageWidth = ImageLoader.getWidth(activity)
                        val imageHeight = ImageLoader.getHeight(activity)

                        // A 0 width or height would make the ratio undefined or a division by
                        // zero. In that case an error is logged and 1.77 is used instead.
                        var imageResolutionRatio = when {
                            imageWidth == 0 || imageHeight == 0 -> {
                                ErrorLog.logError("Can not calculate aspectRatio for soft landing image", null)
                                1.77f
                            }
                            else -> imageWidth.toFloat() / imageHeight.toFloat()
                        }

                        // Evaluates (2.5 − ratio) × height ÷ 2 × 2.5. Example: a 1920×1080 result
                        // gives ratio ≈ 1.778, so 0.722 × 1080 ÷ 2 × 2.5 ≈ 975. The same value, as
                        // a negative int, is then used for centerX and for the top margin.
                        val horizontalExtraWidth = (0.25f + 2.25f - imageResolutionRatio) * imageHeight / 2 * 2.5f
                        val xSensitivity = 2.5f
                        val ySensitivity = 0f

                        requireView().findViewById<ParallaxImageView>(R.id.softLandingBackground).let { imageView ->

                            imageView.centerX = -horizontalExtraWidth.toInt()
                            imageView.centerY = 0

                            // The cast assumes the background image sits directly in a
                            // RelativeLayout. The layout params are assigned back to the view
                            // after setMargins.
                            val marginParams = imageView.layoutParams as RelativeLayout.LayoutParams
                            marginParams.setMargins(0, -horizontalExtraWidth.toInt(), 0, 0)
                            imageView.layoutParams = marginParams
                        }

                        // Horizontal sensitivity is 2.5 and vertical is 0, so the parallax effect
                        // moves the image only sideways.
                        requireView().findViewById<ParallaxImageView>(R.id.softLandingBackground)
                            .also {
                                it.sensitivityX = xSensitivity
                                it.sensitivityY = ySensitivity
                            }
                    }


                }
                OnboardingStep.STEP_1_PHONE -> {
                    requireView().findViewById<LoadingButton>(R.id.nextButton).finishLoading(false)
                    requireView().findViewById<LoadingButton>(R.id.nextButton).show()
                    // When changing a phone number, the step uses the phone-change title and
                    // enables the next button immediately. Otherwise the button's enabled state is
                    // left as it was.
                    if (viewModel.isPhoneChange) {
                        requireView().findViewById<TextView>(R.id.phoneNumberTitle)
                            .setText(getString(R.string.onboarding_title_phone_number_change))
                        requireView().findViewById<LoadingButton>(R.id.nextButton)
                            .setButtonEnabled(true)

                    } else {
                        requireView().findViewById<TextView>(R.id.phoneNumberTitle)
                            .setText(getString(R.string.onboarding_title_phone_number))
                    }

                    // Set phone number description from HTML
                    val description =
                        requireView().findViewById<TextView>(R.id.phoneNumberDescription)
                    val status =
                        resources.getString(R.string.onboarding_description_phone_number)
                    // Html.fromHtml with a mode flag only exists from API 24 (N), so older devices
                    // use the deprecated single-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        description.text = Html.fromHtml(status, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        @Suppress("DEPRECATION")
                        description.text = Html.fromHtml(status)
                    }
                    // The whole description text acts as a link to the FAQ; tapping any part of it
                    // calls openFaq on the fragment.
                    requireView().findViewById<TextView>(R.id.phoneNumberDescription)
                        .setOnClickListener {
                            openFaq()
                        }

                    // Auto focus in edit text
                    requireView().findViewById<TextInputEditText>(R.id.phoneNumberInputField).let {
                        it.isFocusableInTouchMode = true
                        it.requestFocus()
                    }
                    // Besides the delayed focus from the visibility phase, the phone field is
                    // focused right away and the soft keyboard is requested with SHOW_IMPLICIT.
                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        requireView().findViewById<TextInputEditText>(R.id.phoneNumberInputField),
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
                OnboardingStep.STEP_2_CODE -> {
                    requireView().findViewById<LoadingButton>(R.id.nextButton)
                        .finishLoading(true)
                    requireView().findViewById<LoadingButton>(R.id.nextButton).hide()
                }
                OnboardingStep.STEP_3_NAME -> {
                    requireView().findViewById<LoadingButton>(R.id.nextButton).finishLoading(false)
                    requireView().findViewById<LoadingButton>(R.id.nextButton).show()
                    // Leaving the code step for the name or add-code step switches off the
                    // progress indicator inside the verification code view.
                    requireView().findViewById<VerificationCodeView>(R.id.verificationCodeView)
                        .setProgressBarVisible(false)
                    clearAndFocusInput(
                        requireView().findViewById<TextInputEditText>(R.id.nameInputField)
                    )
                }
                OnboardingStep.STEP_4_ADD_CODE -> {
                    requireView().findViewById<LoadingButton>(R.id.nextButton).finishLoading(false)
                    requireView().findViewById<LoadingButton>(R.id.nextButton).show()

                    requireView().findViewById<VerificationCodeView>(R.id.verificationCodeView)
                        .setProgressBarVisible(false)

                    context?.let { context ->

                        // Fill in a stored code automatically if there is one
                        val smsContent = SmsCodeHelper.getStoredLink(context)
                        // Reads a stored link, extracts an access code from it, and reads the
                        // format version flag. All three come from the AccessCodeStore imported as
                        // SmsCodeHelper.
                        val code = SmsCodeHelper.getAccessCode(context, smsContent)
                        val isNewFormat = SmsCodeHelper.getFormatVersion(context)
                        // A stored code is filled in and submitted through checkAccessCode at
                        // once, and the next button shows its loading state. The store is then
                        // cleared, so this step will not submit the same code again from the
                        // store.
                        if (code != null) {
                            requireView().findViewById<TextInputEditText>(R.id.showCodeInputField)
                                .setText(code)
                            viewModel.checkAccessCode(code, smsContent, isNewFormat)
                            requireView().findViewById<LoadingButton>(R.id.nextButton)
                                .startLoading()
                            SmsCodeHelper.clear(context)

                        } else if (viewModel.pendingCode != null) {
                            // A pending code from the view model is only filled in, not submitted;
                            // the user still has to confirm it.
                            requireView().findViewById<TextInputEditText>(R.id.showCodeInputField)
                                .setText(viewModel.pendingCode)
                        } else {
                            // With neither a stored nor a pending code, the field is cleared and
                            // focused so the user can type.
                            clearAndFocusInput(requireView().findViewById<TextInputEditText>(R.id.showCodeInputField))
                        }
                    } ?: run {
                        ErrorLog.logError("No context, so add code could be added.", null)
                    }
                }
                OnboardingStep.STEP_5_PRIVACY -> {
                    requireView().findViewById<LoadingButton>(R.id.nextButton)
                        .finishLoading(true)
                    requireView().findViewById<LoadingButton>(R.id.nextButton).hide()

                    // Hide keyboard
                    activity?.let { activity ->
                        val codeInput =
                            requireView().findViewById<TextInputEditText>(R.id.showCodeInputField)
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The keyboard is hidden using the add-code field's window token,
                        // whichever view currently has focus.
                        imm.hideSoftInputFromWindow(codeInput.windowToken, 0)
                    }

                    val showContent = viewModel.showContentLive.value

                    val showName = showContent?.show?.name

                    // legalName defaults to the company legal name string. When the boolean
                    // resource is true, " <and> ownerName" is appended, where ownerName is the
                    // show owner's name if present and otherwise the legal name itself.
                    var legalName = getString(R.string.company_legal_name)

                    var ownerName = legalName

                    showContent?.owner?.name?.let {
                        ownerName = it
                    }

                    if (resources.getBoolean(R.bool.is_close_app)) {

                        legalName += (" ${getString(R.string.and)} $ownerName")
                    }

                    val onboardingFlow = viewModel.trackingContext
                    val selectedInvitation = viewModel.selectedInvitation

                    // Invitation flows build the title from the user's nickname (held in a
                    // variable called email) and the show name. After an artwork purchase the
                    // plural form is chosen by purchasedItemCount.
                    if (onboardingFlow == ShareSourceExtended.INVITATION || onboardingFlow == ShareSource.INVITATION) {

                        val email = viewModel.appUserService.appUser?.nickname
                        requireView().findViewById<TextView>(R.id.privacyTitle).text =
                            if (hasPurchasedArtwork) {
                                resources.getQuantityString(
                                    R.plurals.onboarding_title_invitation_ticket_privacy,
                                    viewModel.purchasedItemCount,
                                    email,
                                    showName
                                )

                            } else {
                                resources.getString(
                                    R.string.onboarding_title_invitation_show_privacy,
                                    email,
                                    showName
                                )
                            }
                    } else if (!(onboardingFlow == ShareSourceExtended.INVITED_BY_USER || onboardingFlow == ShareSource.INVITED_BY_USER) || selectedInvitation == null) {
                        // Invited by a user with a known invitation keeps the current title
                        val title = viewModel.getResourceString(ResourceStringId.ONBOARDING_TITLE_SHOW_CODE_PRIVACY)

                        // The resource string is treated as a format pattern with one argument for
                        // the show name. A null showName is passed through to String.format as is.
                        requireView().findViewById<TextView>(R.id.privacyTitle).text =
                            String.format(title, showName)
                    }

                    // The show's own opt-in text is used when it is not null or blank. Otherwise
                    // the generic privacy text is formatted with legalName, as built above.
                    val privacyText = showContent?.show?.optInText
                    if (!privacyText.isNullOrBlank()) {
                        requireView().findViewById<TextView>(R.id.privacyInfo).text =
                            privacyText
                    } else {

                        requireView().findViewById<TextView>(R.id.privacyInfo).text =
                            String.format(resources.getString(R.string.onboarding_info_privacy), legalName)
                    }


                    // Setting up privacy statement
                    showContent?.owner?.privacyUrl?.let { privacyUrl ->
                        // Add click listener to open privacy statement
                        requireView().findViewById<MaterialButton>(R.id.privacyButton)
                            .setOnClickListener { openUrl(privacyUrl) }
                    } ?: run {
                        // The privacy button opens the owner's privacy URL when there is one,
                        // otherwise the URL from R.string.url_privacy. The listener is replaced
                        // each time this step is rendered.
                        val privacyUrl = getString(R.string.url_privacy)
                        // Add click listener to open privacy statement
                        requireView().findViewById<MaterialButton>(R.id.privacyButton)
                            .setOnClickListener { openUrl(privacyUrl) }
                    }

                    // Set text for privacy accept button depending on flow
                    val statement =
                        if (
                            onboardingFlow == ShareSourceExtended.INVITATION ||
                            onboardingFlow == ShareSourceExtended.INVITED_BY_USER ||
                                onboardingFlow == ShareSource.INVITATION ||
                            onboardingFlow == ShareSource.INVITED_BY_USER
                        ) {
                            resources.getString(R.string.onboarding_button_invitation_accept)
                        } else {
                            resources.getString(R.string.onboarding_button_accept)
                        }

                    // Both invitation and invited-by-user flows, of either enum, get the
                    // invitation accept label. Code, unknown and null flows get the plain accept
                    // label.
                    requireView().findViewById<LoadingButton>(R.id.acceptPrivacyButton)
                        .setButtonText(statement)
                }
                OnboardingStep.STEP_6_SPECIFY_GROUP -> {
                    // Finishes the loading state that the accept button may have started on the
                    // privacy step, then finishes and hides the next button.
                    requireView().findViewById<LoadingButton>(R.id.acceptPrivacyButton)
                        .finishLoading(true)
                    requireView().findViewById<LoadingButton>(R.id.nextButton)
                        .finishLoading(true)
                    requireView().findViewById<LoadingButton>(R.id.nextButton).hide()

                    // Hide keyboard if it's visible
                    activity?.let { activity ->
                        activity.currentFocus?.let { currentFocus ->
                            val imm =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // The keyboard is only hidden when the activity has a focused view,
                            // because its window token is needed.
                            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        }
                    }

                    // Set group text according to value in view model
                    requireView().findViewById<TextView>(R.id.specifyGroupTitle).let {
                        // The group title comes from getResourceString on the view model, not
                        // directly from resources.
                        it.text = viewModel.getResourceString(ResourceStringId.ONBOARDING_TITLE_SPECIFY_GROUP)
                    }
                }
                OnboardingStep.GENERAL_DONE -> {
                    // Open the main screen

                    // Hide keyboard if it's visible
                    activity?.let { activity ->
                        activity.currentFocus?.let { currentFocus ->
                            val imm =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(
                                currentFocus.windowToken,
                                InputMethodManager.HIDE_IMPLICIT_ONLY
                            )
                        }
                    }

                    // Disabling the accept button stops a second tap while the main screen is
                    // being started.
                    requireView().findViewById<LoadingButton>(R.id.acceptPrivacyButton)
                        .setButtonEnabled(false)

                    activity?.let {
                        val chatId = viewModel.selectedChat?.id

                        val launchIntent = Intent(it, MainActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task
                        // and clears the activities already in it, so Back does not return to
                        // onboarding.
                        launchIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // The chat id may be null. The just-onboarded extra is true unless the
                        // view model is in the legacy flow, and hasSeenIntro is passed as a
                        // nullable Serializable.
                        launchIntent.putExtra("chat_id", chatId as Serializable?)
                        launchIntent.putExtra("com.garnoro.close.EXTRA_JUST_ONBOARDED", !viewModel.isLegacyFlow)
                        launchIntent.putExtra("send_storage_values", viewModel.hasSeenIntro as Serializable?)


                        it.startActivity(launchIntent)

                        // If onboarding is opened using fragment end it explicitly, otherwise finish the activity
                        val fragment = parentFragment
                        // When the parent fragment is ChatMessageStickySelector, it is asked to
                        // finish onboarding; otherwise the hosting activity is finished. The local
                        // name fragment shadows the renderer's own fragment property inside this
                        // block.
                        if (fragment is ChatMessageStickySelector) {
                            fragment.finishOnboarding()

                        } else {
                            it.finish()
                        }
                    }
                }
            }


        }

    }
}
