/*
 * Runs a multi-step onboarding screen by wiring buttons, text watchers and a country picker to an
 * OnboardingViewModel, then observing its LiveData streams to render steps, cover art, chat
 * details and request cooldowns. On first view creation it picks the starting step from fragment
 * arguments, saved instance state and the stored app user, guarded by the view model's isVerifying
 * flag so a recreated view does not restart the flow. Failures on the phone and code steps feed a
 * persisted back-off counter that starts timed cooldowns, and onResume restores that counter and
 * any unexpired deadline from preferences. onPause saves partial onboarding state unless
 * onboarding is done. Activity results from sharing either finish onboarding or return to the
 * group step, with analytics sent when a user, show and chat are all selected.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.graphics.PaintCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.utils.LogForCrashlyticsException

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventBuilder as TrackingProperties
import app.callback.BaseFragment
import callbacks.ViewClickCallback
import app.chat.ui.CountryContent
import countrylist.CountryAdapter
import app.util.AccessCodeStore as DeckStore
import app.di.AppComponentImpl
import failure.ApiError
import failure.Failure
import failure.Offline as OfflineError
import app.chat.click.ChatActionClickListener as ViewClickHandler
import app.onboarding.OnboardingSimpleClickListener as SkipButtonListener
import app.model.LocalOnboardingState
import app.onboarding.SelectChatOrRetryStep as ChatLoadedCallback
import preferences.getPreferences
import app.sync.AppUserService as AppRepository
import app.enums.ConstantMappings as AnalyticsLists
import app.util.AppLog
import app.util.ShowUtils
import config.RemoteConfig
import app.util.PhoneNumberWatcher
import watcher.SimpleTextWatcher as DefaultTextWatcher
import app.ui.BrokenProgressBar
import app.onboarding.OnboardingStepRenderer as StepObserver
import app.onboarding.CoverImageObserver as ShowContentObserver
import app.onboarding.TicketPrivacyObserver as TicketArtworkObserver
import app.onboarding.OpenChatObserver as ChatObserver
import app.onboarding.PrivacyTitleObserver as ShowObserver
import app.onboarding.LockedStateObserver as CooldownActiveObserver
import app.onboarding.ErrorMessageObserver as CooldownSecondsObserver
import app.onboarding.OnboardingButtonClickListener as ActionButtonListener
import app.onboarding.OnboardingNextClickListener as ConfirmButtonListener
import app.onboarding.PhoneNumberWatcher as PhoneNumberTextWatcher

import kotlinx.android.synthetic.main.fragment_onboarding.*

import org.joda.time.DateTime

/**
 * Holds the view model and views that the separate listener and observer classes reach through the
 * fragment instance passed to their constructors.
 */
@Suppress("SameParameterValue")
class OnboardingFragment : BaseFragment() {

    @JvmField
    var viewModel: OnboardingViewModel? = null
    /**
     * Assigned first thing in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appRepository: AppRepository
    /**
     * Stays null if the fragment had no activity when its view was created.
     */
    var brokenProgressBar: BrokenProgressBar? = null

    /**
     * Shows a failure on whichever step is current, taken from stepChannel. Every path, including
     * those that ignore the failure, ends by stopping the loading state of nextButton and
     * acceptPrivacyButton and hiding the verification progress bar, so a failed request never
     * leaves a spinner running.
     */
    private val failureHandler: (failure: Failure) -> Unit = { failure ->
        if (failure is OfflineError) {
            // Offline failures are only logged as text; every other failure is logged as an
            // exception.
            AppLog.log("Failure found: $failure")
        } else {
            AppLog.logException(LogForCrashlyticsException("Failure found: $failure", null))
        }

        val step = viewModel?.stepChannel?.value

        when {
            // When the error type matches but the step differs, this branch still wins and shows
            // nothing, so the failure never reaches the generic else branch. On the phone step the
            // persisted back-off counter is reset to 0, so a validation rejection never counts
            // toward a cooldown.
            failure is ApiError && failure.errorType == 23 -> run {
                if (step == OnboardingStep.STEP_1_PHONE) {
                    phoneNumberInputLayout.error =
                        resources.getString(R.string.onboarding_error_phone_invalid)
                    viewModel?.failedRequestAttempts = 0
                    viewModel?.saveFailedRequestAttempts()
                }
            }
            // Same pattern as the branch above: a phone-step-only message plus a reset and save of
            // the back-off counter.
            failure is ApiError && failure.errorType == 26 -> run {
                if (step == OnboardingStep.STEP_1_PHONE) {
                    phoneNumberInputLayout.error =
                        resources.getString(R.string.onboarding_error_phone_too_many_registration)
                    viewModel?.failedRequestAttempts = 0
                    viewModel?.saveFailedRequestAttempts()
                }
            }
            // On the code step the button for a missing code is re-enabled so the user can ask for
            // another code after a rejection.
            failure is ApiError && failure.errorType == 29 -> run {
                if (step == OnboardingStep.STEP_2_CODE) {
                    verificationCodeView.error = resources.getString(R.string.onboarding_error_verification_code_invalid)
                    noVerificationCodeButton.isEnabled = true
                    viewModel?.failedRequestAttempts = 0
                    viewModel?.saveFailedRequestAttempts()
                }
            }
            // This error type and the next two only set an error on the access code field of the
            // add-code step; unlike the earlier branches they leave the back-off counter
            // unchanged.
            failure is ApiError && failure.errorType == 31 -> run {
                if (step == OnboardingStep.STEP_4_ADD_CODE) {
                    showCodeInputLayout.error =
                        resources.getString(R.string.onboarding_error_show_code_not_found)
                }
            }
            failure is ApiError && failure.errorType == 16 -> run {
                if (step == OnboardingStep.STEP_4_ADD_CODE) {
                    showCodeInputLayout.error =
                        resources.getString(R.string.onboarding_error_share_link_invalid)
                }
            }
            failure is ApiError && failure.errorType == 14 -> run {
                if (step == OnboardingStep.STEP_4_ADD_CODE) {
                    showCodeInputLayout.error =
                        resources.getString(R.string.onboarding_error_share_link_generic_error)
                }
            }
            else -> {
                // Offline failures and DefaultFailure both get the offline text; any other failure
                // type gets the unknown-error text.
                val message = when {
                    failure !is OfflineError && failure !is OnboardingViewModel.DefaultFailure ->
                        resources.getString(R.string.failure_error_unknown)
                    else -> resources.getString(R.string.failure_offline)
                }

                // Only the phone and code steps take part in back-off; every other step just shows
                // the message in a snackbar.
                if (step != OnboardingStep.STEP_1_PHONE && step != OnboardingStep.STEP_2_CODE) {
                    context?.let { context ->
                        Snackbar.make(
                            fragment_onboarding,
                            message,
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            // Adds the side margin to both existing horizontal margins, so the
                            // snackbar is inset from the screen edges.
                            val sideMargins =
                                context.resources.getDimension(R.dimen.snack_bar_side_margin).toInt()
                            val layoutParams: ViewGroup.MarginLayoutParams =
                                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    setMargins(
                                        leftMargin + sideMargins, topMargin, rightMargin +
                                                sideMargins, bottomMargin
                                    )
                                }

                            view.layoutParams = layoutParams
                            // Anchors the snackbar above the first visible action button, checked
                            // in this order, so it does not cover it; with none visible it keeps
                            // its default position.
                            if (nextButton.isVisible) {
                                setAnchorView(nextButton)
                            } else if (noVerificationCodeButton.isVisible) {
                                setAnchorView(noVerificationCodeButton)
                            } else if (acceptPrivacyButton.isVisible) {
                                setAnchorView(acceptPrivacyButton)
                            }
                        }.show()
                    }
                } else {
                    // Back-off protocol steps
                    viewModel?.let { vm ->
                        vm.failedRequestAttempts++
                        vm.saveFailedRequestAttempts()
                    }

                    // The counter was already incremented above, so the first failure sees 1 and
                    // falls to else. Example: the second failure gives 60 seconds, the fifth gives
                    // 600, and the sixth and later give 1800.
                    val vm = viewModel
                    val secondsToWait = when (vm?.failedRequestAttempts ?: 0) {
                        2 -> 60
                        3 -> 120
                        4 -> 240
                        5 -> 600
                        in 6..Int.MAX_VALUE -> 1800
                        else -> DEFAULT_VALUE
                    }
                    // A result of 0 (first failure, or a counter below 2) starts no cooldown and
                    // shows the message inline instead.
                    if (secondsToWait > DEFAULT_VALUE) {
                        vm?.startRequestCooldown(secondsToWait)

                        viewModel?.let { backOffViewModel ->
                            val screenName = when (step) {
                                OnboardingStep.STEP_1_PHONE -> "OnboardingPhoneNumberScreen"
                                OnboardingStep.STEP_4_ADD_CODE -> "OnboardingValidationScreen"
                                else -> "Unknown"
                            }
                            // Minutes come from integer division, so 60 seconds reports 1 and 1800
                            // reports 30.
                            backOffViewModel.analytics?.track(
                                AnalyticsEvent.BACK_OFF_ENGAGED,
                                TrackingProperties().apply {
                                    properties.putInt(
                                        "numberOfMinutes",
                                        secondsToWait / 60,
                                        "number_of_minutes"
                                    )
                                    properties.putString(
                                        "screenName",
                                        "screen_name",
                                        screenName
                                    )
                                }.properties
                            )
                        }
                    } else if (step == OnboardingStep.STEP_1_PHONE) {
                        // Below the back-off threshold the message is shown directly on the phone
                        // field.
                        phoneNumberInputLayout.error = message
                    } else if (step == OnboardingStep.STEP_2_CODE) {
                        verificationCodeView.error = message
                        // The retry button only appears when all code digits are entered, because
                        // only then can the same code be resent.
                        if (verificationCodeView.isCodeComplete) {
                            verificationCodeView.setRetryButtonVisible(true)
                        }
                    }
                }

                // Reaches here only from the generic branch, so the message is the offline text;
                // in dialog mode a long toast shows it and the fragment removes itself.
                if (failure is OnboardingViewModel.DefaultFailure) {
                    val isDialogMode = arguments?.getBoolean("IS_IN_DIALOG_MODE", false) == true
                    if (isDialogMode && context != null) {
                        Toast.makeText(
                            context,
                            message,
                            Toast.LENGTH_LONG
                        ).show()

                        // Does nothing when the fragment is no longer attached to a fragment
                        // manager.
                        fragmentManager?.beginTransaction()
                            ?.remove(this@OnboardingFragment)
                            ?.commit()
                    }
                }
            }
        }

        nextButton.finishLoading(true)
        acceptPrivacyButton.finishLoading(true)
        verificationCodeView.setProgressBarVisible(false)
    }

    /**
     * Returns the same lambda instance each time, so the base class uses this fragment's handling
     * for all failures.
     */
    override fun getFailureHandler(): (failure: Failure) -> Unit = failureHandler

    /**
     * Set in onViewCreated in the same sorted order as the spinner labels, so a spinner position
     * indexes straight into this list.
     */
    @JvmField
    var countries: List<CountryContent>? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    /**
     * Saves progress whenever the fragment pauses, so onViewCreated can resume a restored access
     * code flow.
     */
    override fun onPause() {
        super.onPause()
        viewModel?.let {
            if (!it.isOnboardingDone) {
                // Falls back from the selected invitation to the selected chat to the chat id of
                // the previously saved state, so a pause before any selection keeps an earlier
                // chat id instead of writing null.
                val chatId = it.selectedInvitation?.id
                    ?: it.selectedChat?.id
                    ?: it.onboardingService.loadOnboardingState()?.chatId

                // isOnboardingFlow is the inverse of isLegacyFlow, which onViewCreated sets from
                // the add-chat argument.
                it.onboardingService.saveOnboardingState(
                    LocalOnboardingState(
                        chatId = chatId,
                        isOnboardingFlow = !it.isLegacyFlow,
                        closeCode = it.pendingCode
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message, so delayed work cannot touch
        // views after they are destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        // Reloads the back-off counter from preferences, keeping the in-memory value as the
        // default when nothing is stored.
        viewModel?.let {
            // Back-off protocol steps
            it.failedRequestAttempts = it.applicationContext.getPreferences().getInt(
                "com.garnoro.close.FAILED_REQUEST_ATTEMPT", it.failedRequestAttempts
            )

            val lastDeadline =
                it.applicationContext.getPreferences()
                    .getLong(
                        "com.garnoro.close.FAILED_REQUEST_DEADLINE",
                        DEFAULT_VALUE.toLong()
                    )
            // Only a stored deadline that is positive and still in the future resumes a cooldown.
            val now = DateTime().millis
            if (lastDeadline > DEFAULT_VALUE && lastDeadline > now) {
                // Whole seconds are truncated: a deadline 90,500 ms away gives 90, while one under
                // 1,000 ms away gives 0 and starts no cooldown.
                val remainingSeconds = ((lastDeadline - now) / 1000).toInt()
                if (remainingSeconds > DEFAULT_VALUE) {
                    it.startRequestCooldown(remainingSeconds)
                }
            }
        }
    }

    /**
     * Stores the pending code under the key that onViewCreated reads back as the restored code.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(
            "STATE_KEY_CLOSE_CODE",
            viewModel?.pendingCode
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolves the repository from the application's dependency graph, which must be an
        // AppComponentImpl for the cast to succeed.
        appRepository = (CloseApplication.graph as AppComponentImpl).coreService.get()
        // Scoped to this fragment, so the same view model survives view recreation; the
        // isVerifying check below depends on that.
        val vm = ViewModelProvider(this).get(OnboardingViewModel::class.java)
        viewModel = vm
        // Analytics must be set before the tracking calls in the argument handling further down.
        vm.analytics = analytics()
        onboardingInitialProgressBar.show()
        activity?.let {
            brokenProgressBar = BrokenProgressBar(it, brokenProgressBarContainer)
        }

        // The same listener class serves two buttons, and the integer passed with the fragment
        // chooses which behaviour each gets.
        signUpButton.setOnClickListener(ActionButtonListener(this, 0))
        nextButton.setOnClickListener(ConfirmButtonListener(this, 0))
        noInviteButton.setOnClickListener(SkipButtonListener(this, 0))
        skipButton.setOnClickListener(SkipButtonListener(this, 0))
        shareLinkButton.setOnClickListener(ActionButtonListener(this, 1))
        acceptPrivacyButton.setOnClickListener(ConfirmButtonListener(this, 1))
        noVerificationCodeButton.setOnClickListener(ViewClickCallback(this, 5, vm))
        supportButton.setOnClickListener(ViewClickHandler(this, 3, vm))

        signUpButton.setButtonText(resources.getString(R.string.onboarding_button_soft_landing))
        shareLinkButton.setButtonText(resources.getString(R.string.share_link))
        nextButton.setButtonText(resources.getString(R.string.onboarding_button_next))
        acceptPrivacyButton.setButtonText(
            resources.getString(R.string.onboarding_button_accept)
        )

        // Two separate watchers observe the phone field; both run on every edit.
        phoneNumberInputField.addTextChangedListener(
            PhoneNumberWatcher(
                PhoneNumberChangeListener(this)
            )
        )
        phoneNumberInputField.addTextChangedListener(PhoneNumberTextWatcher(this))

        // The progress bar shown here is hidden again by failureHandler when the code request
        // fails.
        verificationCodeView.onCodeProvidedListener = {
            verificationCodeView.setProgressBarVisible(true)
            vm.addVerificationCode(it)
        }

        nameInputField.addTextChangedListener(
            object : DefaultTextWatcher() {
                override fun afterTextChanged(text: Editable) {
                    // Next stays disabled while the name is empty.
                    nextButton.setButtonEnabled(nameInputField.text.toString().isNotEmpty())
                }
            }
        )

        // AllCaps upper-cases typed text before the watcher below sees it.
        showCodeInputField.filters = arrayOf(InputFilter.AllCaps())
        showCodeInputField.addTextChangedListener(
            object : DefaultTextWatcher() {
                override fun afterTextChanged(text: Editable) {
                    // Needs at least two characters; a single character keeps Next disabled.
                    nextButton.setButtonEnabled(showCodeInputField.text.toString().length > 1)
                }
            }
        )

        // Sorting by code fixes the order shared by the spinner labels and the countries field.
        val sortedCountries = CountryAdapter.countries.sortedBy { it.code }
        countries = sortedCountries
        context?.let { context ->
            val labels = sortedCountries.map {
                // Regional indicator symbols that form the country's flag emoji
                val firstLetter = Character.codePointAt(it.code, 0) - 65 + 127_462
                // Shifts each letter from 'A' (65) to the first regional indicator (127462); for
                // code NL, 'N' (78) gives 127475 and 'L' (76) gives 127473, which pair into one
                // flag.
                val secondLetter = Character.codePointAt(it.code, 1) - 65 + 127_462
                val flag = String(Character.toChars(firstLetter)) +
                        String(Character.toChars(secondLetter))
                // A default Paint is enough here because only glyph support and relative widths
                // matter.
                val paint = Paint()
                // Without hasGlyph, compare the rendered width against a single known emoji
                val canShowFlag = try {
                    PaintCompat.hasGlyph(paint, flag)
                } catch (e: NoSuchMethodError) {
                    // A supported flag draws as one emoji-wide glyph, while an unsupported one
                    // falls back to wider separate symbols; for example, with a reference width of
                    // 40 the flag must measure under 50.
                    paint.measureText(flag) < paint.measureText("\uD83D\uDC27") * 1.25
                }
                // Devices that cannot draw the flag show the plain two-letter code before the
                // extension instead.
                val label = when (canShowFlag) {
                    true -> String(Character.toChars(firstLetter)) +
                            String(Character.toChars(secondLetter))
                    false -> it.code
                }
                "$label +${it.extension}"
            }
            val adapter = ArrayAdapter(
                context,
                R.layout.item_country_spinner,
                labels
            )
            // The closed spinner and its dropdown use different item layouts.
            adapter.setDropDownViewResource(R.layout.item_country_spinner_dropdown)
            selectCountrySpinner.adapter = adapter

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The network country ISO is empty when no network is registered, such as without a
            // SIM.
            val networkCountryIso: String = tm.networkCountryIso
            var country: String? = networkCountryIso
            if (networkCountryIso.isEmpty()) {
                // Falls back to the country of the first configured locale.
                val locale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)
                country = locale?.country
            }
            if (country.isNullOrEmpty()) {
                // Used when neither the network nor the locale gives a country.
                country = "NL"
            }
            // Case-insensitive, because the network ISO is lower case while the list codes are
            // compared as stored.
            val selectPosition =
                sortedCountries.indexOfFirst { it.code.equals(country, ignoreCase = true) }
            selectCountrySpinner.setSelection(selectPosition)
        }

        // Binds the view model before the observers below are registered.
        bindViewModel(vm)

        // Every observer is tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on recreation without duplicates.
        val stepObserver = StepObserver(this)
        vm.stepChannel.observe(viewLifecycleOwner, Observer { stepObserver(it) })

        val showContentObserver = ShowContentObserver(this)
        vm.showContentLive.observe(viewLifecycleOwner, Observer { showContentObserver(it) })

        val ticketArtworkObserver = TicketArtworkObserver(this)
        vm.ticketArtworkLive.observe(viewLifecycleOwner, Observer { ticketArtworkObserver(it) })

        val chatObserver = ChatObserver(this)
        vm.chatLive.observe(viewLifecycleOwner, Observer { chatObserver(it) })

        val showObserver = ShowObserver(this)
        vm.inviterLive.observe(viewLifecycleOwner, Observer { showObserver(it) })

        val cooldownActiveObserver = CooldownActiveObserver(this)
        vm.cooldownActiveLive.observe(viewLifecycleOwner, Observer { cooldownActiveObserver(it) })

        val cooldownSecondsObserver = CooldownSecondsObserver(this)
        vm.cooldownSecondsLive.observe(viewLifecycleOwner, Observer { cooldownSecondsObserver(it) })

        // All start-step logic below runs only when the fragment has an arguments bundle.
        arguments?.let { args ->
            val isAddChatFlow = args.getBoolean(
                "IS_ADD_CHAT_FLOW", false
            )
            val isAddChatFlowWithCode = args.getBoolean(
                "IS_ADD_CHAT_FLOW_WITH_CODE", false
            )

            // containsKey separates an absent chat id, which becomes null, from a stored one.
            val chatId =
                if (args.containsKey("START_ONBOARDING_WITH_CHAT_ID")) {
                    args.getLong("START_ONBOARDING_WITH_CHAT_ID", -1L)
                } else {
                    null
                }

            // The access code index is 4 unless the code came in through the arguments, in which
            // case it is 3; it is passed on to checkAccessCode.
            var accessCodeIndex = 4
            val accessCode = args.getString("START_ONBOARDING_WITH_ACCESS_CODE")
            val savedCode = savedInstanceState?.getString("STATE_KEY_CLOSE_CODE")
            val codeFromIntent: String?
            val isRestoredCode: Boolean
            // A code from the arguments wins over a code restored from saved instance state; only
            // the restored case sets isRestoredCode.
            if (accessCode != null) {
                accessCodeIndex = 3
                codeFromIntent = accessCode
                isRestoredCode = false
            } else if (savedCode != null) {
                codeFromIntent = savedCode
                isRestoredCode = true
            } else {
                codeFromIntent = null
                isRestoredCode = false
            }

            // Skipped when the retained view model already started verifying, so recreating the
            // view does not pick the start step again.
            if (!vm.isVerifying) {
                // A restored code is never null, so in practice the saved onboarding state is
                // loaded only when the code came from saved instance state.
                val localOnboardingState =
                    if ((isAddChatFlow && codeFromIntent == null) || !isRestoredCode) {
                        null
                    } else {
                        vm.onboardingService.loadOnboardingState()
                    }

                vm.pendingCode = codeFromIntent ?: localOnboardingState?.closeCode
                vm.isLegacyFlow = isAddChatFlow
                vm.hasAutoJoined = isAddChatFlowWithCode
                // isSendingCode mirrors whether the code was restored.
                vm.isSendingCode = isRestoredCode
                vm.preferredInvitationId = chatId

                // Stays true only when there is no app user or the user has no userId.
                var shouldStartSoftLanding = true
                vm.appUserService.appUser?.also { appUser ->
                    if (!isAddChatFlow) {
                        // The onboarding start event is tracked only outside the add-chat flow.
                        vm.analytics?.track(
                            AnalyticsEvent.ONBOARDING_START,
                            TrackingProperties().apply { withAppUser(appUser) }.properties
                        )
                    }

                    if (appUser.userId != null) {
                        // A user counts as synced only with a non-empty API token.
                        val isSynced = !appUser.apiToken.isNullOrEmpty()

                        // Synced users fetch onboarding info from the server unless this is the
                        // add-chat flow with a code, which is handled locally below; unsynced
                        // users go straight to the code step.
                        if (isSynced && (!isAddChatFlow || codeFromIntent == null)) {
                            vm.onboardingService.fetchOnboardingInfo(
                                vm.onboardingInfoHandler,
                                vm.nameStepFailureHandler
                            )
                        } else if (isSynced) {
                            val applicationContext = vm.applicationContext
                            // Works out the flow from the user and the stored share link's access
                            // code, with no chats or invitation yet.
                            val trackingContext = vm.determineOnboardingFlow(
                                appUser = appUser,
                                chats = emptyList(),
                                invitation = null,
                                shareLink = DeckStore.getAccessCode(
                                    applicationContext,
                                    DeckStore.getStoredLink(applicationContext)
                                )
                            )
                            vm.trackingContext = trackingContext as Enum<*>
                            vm.analytics?.trackOnboardingLevel(
                                level = trackingContext,
                                appUser = appUser,
                                show = vm.selectedShow,
                                purchase = vm.selectedPurchase
                            )

                            // A chat id from the restored state is resolved first; otherwise the
                            // code is checked on the add-code step.
                            val localChatId = localOnboardingState?.chatId
                            if (localChatId != null) {
                                vm.chatService.getChatById(localChatId, ChatLoadedCallback(vm))
                            } else if (codeFromIntent != null) {
                                vm.setStep(OnboardingStep.STEP_4_ADD_CODE)
                                vm.accessCodeIndex = accessCodeIndex
                                vm.checkAccessCode(codeFromIntent, null, accessCodeIndex)
                            } else {
                                vm.setStep(OnboardingStep.STEP_4_ADD_CODE)
                            }
                        } else {
                            vm.setStep(OnboardingStep.STEP_2_CODE)
                        }

                        // Any user with a userId skips the soft landing step.
                        shouldStartSoftLanding = false
                    }
                }

                if (shouldStartSoftLanding) {
                    vm.appUserService.appUser?.also {
                        vm.analytics?.track(
                            AnalyticsEvent.ONBOARDING_SOFT_LANDING_START,
                            TrackingProperties().apply { withAppUser(it) }.properties
                        )
                    }

                    // Soft landing is the starting step when no user with a userId exists.
                    vm.setStep(OnboardingStep.STEP_0_SOFT)
                }

                // Set last, so the whole start logic runs once per view model.
                vm.isVerifying = true
            }
        }

        // Dialog mode hides the top bar.
        onboardingTopBar.visibility =
            if (arguments?.getBoolean("IS_IN_DIALOG_MODE", false) == true)
                View.GONE
            else
                View.VISIBLE

        // These autofill APIs exist only from Android O onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phoneNumberInputField.apply {
                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                setAutofillHints(View.AUTOFILL_HINT_PHONE)
            }
        }
    }

    /**
     * Focus is requested even when detached, but the text is only cleared and the input restarted
     * when a context exists.
     */
    fun clearAndFocusInput(input: TextInputEditText) {
        input.requestFocus()
        context?.let {
            input.text?.clear()
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Restarting input makes the keyboard drop any composing state left over from the
            // cleared text.
            imm.restartInput(input)
        }
    }

    /**
     * Only request codes 1 and 2 are handled; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                // Both handled results stop the share button's loading state first, whatever the
                // outcome.
                shareLinkButton.finishLoading(true)

                viewModel?.let { vm ->
                    if (Activity.RESULT_OK == resultCode) {
                        vm.finishOnboarding()
                    } else {
                        vm.setStep(OnboardingStep.STEP_6_SPECIFY_GROUP)
                    }
                }
            }
            2 -> {
                shareLinkButton.finishLoading(true)

                // Whether an app was chosen is read from preferences, not from the result intent
                // or result code.
                context?.let { context ->
                    val lastChooserSelected = context.getPreferences().getString(
                        "com.garnoro.close.LAST_CHOOSER_SELECTED_APP", null
                    )

                    viewModel?.let { vm ->
                        lastChooserSelected?.let {
                            // A stored chooser app counts as a completed share and finishes
                            // onboarding before tracking.
                            vm.finishOnboarding()

                            val appUser = vm.appUserService.appUser
                            val show = vm.selectedShow
                            val chat = vm.selectedChat

                            // The event is tracked only when user, show and chat are all known;
                            // onboarding finishes either way.
                            if (appUser != null && show != null && chat != null) {
                                vm.analytics?.let { analytics ->
                                    AnalyticsLists.resolveTrackingEvent(13, vm.trackingContext as TrackingSource)?.let { event ->
                                        analytics.track(
                                            event,
                                            TrackingProperties().apply {
                                                withAppUser(appUser)
                                                withShow(show)
                                                withChat(chat)
                                                withPurchase(vm.selectedPurchase)
                                                withChooserApp(lastChooserSelected)
                                            }.properties
                                        )
                                    }
                                }
                            }
                        } ?: run {
                            // No chooser selected
                            vm.setStep(OnboardingStep.STEP_6_SPECIFY_GROUP)

                            // With no chooser app stored, the flow returns to the group step and
                            // tracks a different event under the same user, show and chat guard.
                            val appUser = vm.appUserService.appUser
                            val show = vm.selectedShow
                            val chat = vm.selectedChat

                            if (appUser != null && show != null && chat != null) {
                                vm.analytics?.let { analytics ->
                                    AnalyticsLists.resolveTrackingEvent(14, vm.trackingContext as TrackingSource)?.let { event ->
                                        analytics.track(
                                            event,
                                            TrackingProperties().apply {
                                                withAppUser(appUser)
                                                withShow(show)
                                                withChat(chat)
                                                withPurchase(vm.selectedPurchase)
                                            }.properties
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks the cancel event when user, show and chat are all set, then finishes onboarding
     * regardless.
     */
    fun cancelOnboarding() {
        viewModel?.let { vm ->
            val appUser = vm.appUserService.appUser
            val show = vm.selectedShow
            val chat = vm.selectedChat

            if (appUser != null && show != null && chat != null) {
                vm.analytics?.let { analytics ->
                    AnalyticsLists.resolveTrackingEvent(11, vm.trackingContext as TrackingSource)?.let { event ->
                        analytics.track(
                            event,
                            TrackingProperties().apply {
                                withAppUser(appUser)
                                withShow(show)
                                withChat(chat)
                                withPurchase(vm.selectedPurchase)
                            }.properties
                        )
                    }
                }
            }

            vm.finishOnboarding()
        }
    }

    /** The Remote Config flags (displayOnboardingInviteSkipButtonAndroid). */
    val remoteConfig: RemoteConfig
        get() = (CloseApplication.graph as AppComponentImpl).analyticsTracker.get()

    /** Opens [url] in the browser. */
    fun openUrl(url: String) {
        // Does nothing once the fragment is detached.
        context?.let { ShowUtils.openUrl(it, url) }
    }

    /** Opens the frequently asked questions page. */
    fun openFaq() = openUrl(getString(R.string.url_faq))

    /** The view with [id] in this fragment's layout (the merged listener classes look views up by id). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** Which branch of OnboardingNextClickListener serves a step: 1 phone, 2 access code, 3 name. */
    object StepOrdinalMap {
        // Steps not listed keep the IntArray default of 0, and the array has one slot per step
        // ordinal.
        @JvmField
        val `$SwitchMap$app$onboarding$OnboardingStep` = IntArray(OnboardingStep.values().size).also {
            it[OnboardingStep.STEP_1_PHONE.ordinal] = 1
            it[OnboardingStep.STEP_4_ADD_CODE.ordinal] = 2
            it[OnboardingStep.STEP_3_NAME.ordinal] = 3
        }
    }

    /**
     * Builds the bundle that onViewCreated reads; the keys here must match the ones read there.
     */
    object Arguments {
        fun createArguments(
            isAddChatFlow: Boolean,
            isAddChatFlowWithCode: Boolean,
            withChatId: Long?,
            withAccessCode: String?,
            isInDialogMode: Boolean
        ) = Bundle().apply {
            putBoolean(
                "IS_ADD_CHAT_FLOW",
                isAddChatFlow
            )
            putBoolean(
                "IS_ADD_CHAT_FLOW_WITH_CODE",
                isAddChatFlowWithCode
            )
            putBoolean(
                "IS_IN_DIALOG_MODE",
                isInDialogMode
            )
            // The chat id key is written only when given, so onViewCreated's containsKey check
            // yields null otherwise.
            if (withChatId != null) {
                putLong(
                    "START_ONBOARDING_WITH_CHAT_ID",
                    withChatId
                )
            }
            // Without this key, onViewCreated falls back to the code restored from saved instance
            // state.
            if (withAccessCode != null) {
                putString(
                    "START_ONBOARDING_WITH_ACCESS_CODE",
                    withAccessCode
                )
            }
        }
    }

    /**
     * DEFAULT_VALUE 0 doubles as the no-cooldown result and the default for a missing stored
     * deadline.
     */
    companion object {
        // Back-off protocol steps
        const val DEFAULT_VALUE = 0

        /** Read by the merged observer classes only to load this class first. */
        @JvmField
        val initTrigger = 0
    }
}
