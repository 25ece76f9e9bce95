/*
 * Runs a multi-step onboarding flow (phone, SMS code, name, access code, privacy, group, done) by
 * posting OnboardingStep values to stepChannel. Services from the app graph are called with the
 * lambda handlers declared here: a sent phone number leads to appUserFetchedHandler, a verified
 * code to verificationSuccessHandler, which fetches onboarding info into onboardingInfoHandler.
 * That handler picks an invitation, show and purchase, sets trackingContext and then opens the
 * name step, calls continueOnboarding or checks a pending access code. trackingContext then
 * decides where continueOnboarding and backOnboarding go. Image metadata is shared through
 * imageMetaMap, which the image handlers fill and refreshShowContent, fillTicketArtwork and
 * waitForShowImage read.
 */
package app.onboarding

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.garnoro.close.CloseApplication
import com.garnoro.close.model.transfer.OnboardingInfo
import com.garnoro.close.model.transfer.VerifyUser
import com.garnoro.close.model.transfer.ResourceStringId
import failure.Failure
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventBuilder as Bundle
import app.analytics.Tracker
import app.model.AppUser
import app.model.Chat
import app.model.Invitation
import app.model.ImageMeta
import app.model.Publisher
import app.model.Show
import app.model.User as ChatSummary
import app.model.full.PurchasedItemCollectionFull
import app.chat.ui.ChatShowContent as AddShowContent
import app.chat.ui.PurchasedItemContent
import app.sync.EventTypeService
import app.sync.ShowService
import app.sync.UserService
import app.sync.AppUserService
import app.sync.ChatSyncManager
import app.sync.PurchasedItemStore
import app.sync.OnboardingService
import app.triggers.ImageKey
import app.triggers.ImageType
import app.di.AppComponentImpl
import app.onboarding.ShareSourceExtended.*
import androidx.preference.PreferenceManager
import app.enums.ConstantMappings as OnboardingEvents
import app.util.AccessCodeStore
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import base.BaseViewModel

class OnboardingViewModel(val app: Application) : BaseViewModel(app) {

    /**
     * Every logging call reads this with a safe call, so events are simply not logged while it is
     * null.
     */
    @JvmField
    var analytics: Tracker? = null

    /** [analytics], for the Java callers that read it through its getter. */
    fun getAnalytics(): Tracker? = analytics

    val applicationContext: Application get() = app
    var phoneInput: String? = null
    @JvmField
    var selectedInvitation: Invitation? = null
    @JvmField
    var selectedShow: Show? = null
    @JvmField
    var selectedChat: Chat? = null
    @JvmField
    var selectedPurchase: PurchasedItemCollectionFull? = null
    var accessCode: String? = null
    var pendingCode: String? = null
    /**
     * Index passed to checkAccessCode; only index 0 lets an access-code lookup overwrite
     * trackingContext, and finishOnboarding uses it to resolve the code event.
     */
    var accessCodeIndex = 0
    /**
     * Compared against an invitation's chatId, not its id, when onboardingInfoHandler picks an
     * invitation.
     */
    var preferredInvitationId: Long? = null
    var isSendingCode: Boolean = false
    var isVerifying: Boolean = false
    var isOnboardingDone: Boolean = false
    var isNewUserFlow: Boolean = true
    var isPhoneChange: Boolean = false
    var isLegacyFlow: Boolean = false
    var hasAutoJoined: Boolean = false
    var shareLink: String? = null
    var hasSeenIntro: Boolean = false
    /**
     * Decides whether waitForShowImage watches the ticket artwork key or the show background key.
     */
    var hasPurchasedArtwork: Boolean = false
    var purchasedItemCount: Int = 0
    /**
     * Cache of fetched image metadata. A key that is present counts as already fetched, even when
     * it holds a placeholder from a failed or empty fetch, so loadShowImages does not request it
     * again.
     */
    private val imageMetaMap = HashMap<ImageKey, ImageMeta>()

    lateinit var onboardingService: OnboardingService
    lateinit var appUserService: AppUserService
    private lateinit var userService: UserService
    private lateinit var showService: ShowService
    lateinit var chatService: ChatSyncManager
    private lateinit var purchasedItemCollectionService: PurchasedItemStore
    private lateinit var eventTypeService: EventTypeService

    init {
        // The graph is cast to AppComponentImpl, so construction throws ClassCastException if the
        // graph has any other type.
        val coreComponent = CloseApplication.graph as AppComponentImpl
        onboardingService = coreComponent.onboardingService()
        appUserService = coreComponent.coreService.get()
        userService = coreComponent.userService()
        showService = coreComponent.showService()
        chatService = coreComponent.chatSyncManager()
        purchasedItemCollectionService = coreComponent.purchasedItemStore()
        eventTypeService = coreComponent.jsonParser.get()
    }

    @JvmField
    val stepChannel = MediatorLiveData<OnboardingStep>()

    /** [stepChannel], for the Java callers that read it through its getter. */
    fun getStepChannel(): MediatorLiveData<OnboardingStep> = stepChannel

    /**
     * postValue lets this be called from background threads (the IO coroutine in
     * goToStep5PrivacyWhenShowIsLoaded). Values posted before the main thread runs are coalesced,
     * and only the last one is delivered.
     */
    fun setStep(step: OnboardingStep) {
        stepChannel.postValue(step)
    }


    /**
     * showContentLive holds null whenever the show or its publisher is unknown; see
     * postShowContent.
     */
    val showContentLive = MutableLiveData<AddShowContent>()
    val ticketArtworkLive = MutableLiveData<PurchasedItemContent>()
    val chatLive = MutableLiveData<Chat>()
    val inviterLive = MutableLiveData<ChatSummary>()

    val cooldownActiveLive = MutableLiveData<Boolean>()
    val cooldownSecondsLive = MutableLiveData<Int>()
    private var cooldownTimer: Timer? = null


    /**
     * Logs the phone-change or first-phone success event, resets the persisted failed-attempt
     * counter to zero and moves to the code step.
     */
    val appUserFetchedHandler = { appUser: AppUser ->
        if (isPhoneChange) {
            analytics?.logEvent(AnalyticsEvent.ONBOARDING_PHONE_CHANGE_SEND_CORRECT, Bundle().apply { withAppUser(appUser) }.properties)
        } else {
            analytics?.logEvent(AnalyticsEvent.ONBOARDING_PHONE_NUMBER_SEND_CORRECT, Bundle().apply { withAppUser(appUser) }.properties)
        }
        failedRequestAttempts = 0
        saveFailedRequestAttempts()
        setStep(OnboardingStep.STEP_2_CODE)
    }

    /**
     * Acts only when a current app user exists. It clears the stored phone number, saves the user
     * and reports the original failure from the update callback. With no user the failure is not
     * reported at all.
     */
    val appUserFailedHandler = { failure: Failure ->
        val appUser = appUserService.appUser
        if (appUser != null) {
            if (isPhoneChange) {
                analytics?.logEvent(AnalyticsEvent.ONBOARDING_PHONE_CHANGE_SEND_INCORRECT, Bundle().apply { withAppUser(appUser) }.properties)
            } else {
                analytics?.logEvent(AnalyticsEvent.ONBOARDING_PHONE_NUMBER_SEND_INCORRECT, Bundle().apply { withAppUser(appUser) }.properties)
            }
            // With the phone number cleared, addVerificationCode returns early until a new number
            // is stored.
            appUser.phoneNumber = null
            appUserService.update(appUser) { failureCallback(failure) }
        }
    }

    class DefaultFailure : Failure

    /**
     * The lambda reads onboardingInfoHandler and nameStepFailureHandler only when it runs, after
     * construction has finished. At that point those later-declared properties are already
     * initialized.
     */
    val verificationSuccessHandler = { appUser: AppUser ->
        analytics?.logEvent(AnalyticsEvent.ONBOARDING_VERIFICATION_SEND_CORRECT, Bundle().apply { withAppUser(appUser) }.properties)
        appUserService.sendDeviceParameters(app)
        onboardingService
                .fetchOnboardingInfo(onboardingInfoHandler, nameStepFailureHandler)
    }
    val verificationFailureHandler = { failure: Failure ->
        val appUser = appUserService.appUser
        if (appUser != null) {
            analytics?.logEvent(AnalyticsEvent.ONBOARDING_VERIFICATION_SEND_INCORRECT, Bundle().apply { withAppUser(appUser) }.properties)
        }
        failureCallback(failure)
    }

    /** Sends the SMS [code] with the app user's phone number; the answer goes to the verification handlers. */
    fun addVerificationCode(code: String) {
        // Returns without any callback when there is no app user or no phone number.
        val phoneNumber = appUserService.appUser?.phoneNumber ?: return
        onboardingService.verifyUser(VerifyUser(phoneNumber, code), verificationSuccessHandler, verificationFailureHandler)
    }

    /**
     * Reads the access code stored for the stored link; a non-null code blocks automatic
     * invitation selection and later shapes determineOnboardingFlow.
     */
    val onboardingInfoHandler = { onboardingInfo: OnboardingInfo ->
        val invitations = onboardingInfo.invitations
        val chats = onboardingInfo.chats
        val user = appUserService.appUser
        val accessCode = AccessCodeStore.getAccessCode(app, AccessCodeStore.getStoredLink(app))

        if (!hasAutoJoined && accessCode == null && invitations.isNotEmpty()) {
            val desiredId = preferredInvitationId
            // Example: invitations with chatIds 5 and 9 and ids 10 and 20. A preferredInvitationId
            // of 9 picks the chatId 9 invitation; 7 or null picks the invitation with id 20.
            val matchingInvitation = if (desiredId != null) {
                // The preferred invitation is used only if it is present. Otherwise the invitation
                // with the highest id is chosen.
                if (invitations.any { it.chatId == desiredId }) {
                    invitations.first { it.chatId == desiredId }
                } else {
                    invitations.maxByOrNull { it.id }
                }
            } else {
                invitations.maxByOrNull { it.id }
            }

            selectedInvitation = matchingInvitation
            // The show is matched by the invitation's showId and the publisher by the show's
            // publisherId. postShowContent posts null if either lookup fails.
            selectedShow = onboardingInfo.shows.firstOrNull { it.id == selectedInvitation?.showId }
            val showPublisher = onboardingInfo.publishers.firstOrNull { it.id == selectedShow?.publisherId }
            postShowContent(selectedShow, showPublisher)

            // The purchase is matched by the invitation's collection uuid; with no uuid or no
            // match it is null and purchasedItemCount becomes 0.
            selectedPurchase = selectedInvitation?.purchasedItemCollectionUuid
                ?.let { collectionUuid ->
                    onboardingInfo.purchasedItemCollections.firstOrNull { it.purchasedItemCollection.uuid == collectionUuid }
                }
            purchasedItemCount = selectedPurchase?.purchasedItems?.size ?: 0
            // Uses setValue, so this handler must run on the main thread.
            ticketArtworkLive.value = selectedPurchase?.purchasedItems?.firstOrNull()?.let { PurchasedItemContent(it) }

            val purchasedItemFull = selectedPurchase?.purchasedItems?.firstOrNull()
            // Example: numberOfTicketImages 2 gives true and the artwork branch; a missing
            // purchase gives 0 and false, so show images are loaded instead.
            hasPurchasedArtwork = (purchasedItemFull?.purchasedItem?.numberOfTicketImages
                    ?: 0) > 0
            if (hasPurchasedArtwork) {
                // Images are fetched through the cache into imageMetaListHandler.
                // fillTicketArtwork runs right away so entries already in imageMetaMap are shown
                // without waiting.
                ticketArtworkLive.value?.let { content ->
                    content.purchasedItemFull.purchasedItem.getImagesWithCache(
                            purchasedItemCollectionService,
                            imageMetaListHandler,
                            failureCallback
                    )
                }
                fillTicketArtwork()
            } else {
                loadShowImages()
                refreshShowContent()
            }

            val invitation = matchingInvitation
            if (invitation != null) {
                // Clears any earlier inviter before the asynchronous lookup posts the new one.
                inviterLive.postValue(null)
                userService.getFromDbOrApiById(
                        invitation.invitedByUserId,
                        { inviter ->
                            inviterLive.postValue(inviter)
                            refreshShowContent()
                        },
                        { failureCallback(it) }
                )
            } else {
                inviterLive.postValue(null)
            }
        }

        val flow = determineOnboardingFlow(user, chats, selectedInvitation, accessCode)
        trackingContext = flow as Enum<*>
        user?.let { analytics?.trackOnboardingLevel(flow, it, selectedShow, selectedPurchase) }
        val nickname = onboardingInfo.nickname
        if (!nickname.isNullOrBlank() && user != null) {
            user.nickname = nickname
            appUserService.update(
                    user,
                    {}
            )
        }
        val currentPendingCode = pendingCode
        if (currentPendingCode == null) {
            if (user == null || user.nickname.isNullOrBlank() || user.nickname == user.phoneNumber) {
                isNewUserFlow = true
                setStep(OnboardingStep.STEP_3_NAME)
            } else {
                isNewUserFlow = false
                continueOnboarding()
            }
        } else {
            setStep(OnboardingStep.STEP_4_ADD_CODE)
            checkAccessCode(currentPendingCode, null, 0)
        }
    }

    /**
     * Outside the legacy flow a failed info fetch still opens the name step. In the legacy flow a
     * DefaultFailure is reported in place of the original failure.
     */
    val nameStepFailureHandler = { failure: Failure ->
        if (!isLegacyFlow) {
            isNewUserFlow = true
            setStep(OnboardingStep.STEP_3_NAME)
        } else {
            failureCallback(if (isLegacyFlow) DefaultFailure() else failure)
        }
    }
    /**
     * Holds either the unqualified constants from ShareSourceExtended or ShareSource values
     * (legacy flow). continueOnboarding and backOnboarding test both, and finishOnboarding casts
     * the value to TrackingSource.
     */
    @JvmField
    var trackingContext: Enum<*> = UNKNOWN

    /**
     * Caches every returned entry by its key, then updates the ticket artwork and requests any
     * show images not yet cached.
     */
    private val imageMetaListHandler = { imageMetaList: List<ImageMeta> ->
        imageMetaList.forEach {
            imageMetaMap[it.imageKey] = it
        }
        fillTicketArtwork()
        loadShowImages()
    }

    /**
     * A null result still stores a placeholder under the requested key, so the key counts as
     * fetched and the wait in waitForShowImage can end.
     */
    private val imageFetchSuccessHandler = { imageKey: ImageKey, imageMeta: ImageMeta? ->
        if (imageMeta != null) {
            imageMetaMap[imageMeta.imageKey] = imageMeta
        } else {
            imageMetaMap[imageKey] =
                    ImageMeta(imageKey, 0, 0, "", "", Date(0))
        }
        refreshShowContent()
    }

    /**
     * Reports the failure but also stores a placeholder, so loadShowImages will not retry this key
     * and the UI is refreshed without the image.
     */
    private val imageFetchFailureHandler = { imageKey: ImageKey, failure: Failure ->
        failureCallback(failure)
        imageMetaMap[imageKey] =
                ImageMeta(imageKey, 0, 0, "", "", Date(0))
        refreshShowContent()
    }

    /**
     * Refreshes the user and tries to fill the shareLink cache with no-op callbacks; nothing is
     * generated unless a chat is selected.
     */
    fun initAppUser() {
        appUserService.refreshUser({}, failureCallback)
        getShareLink({}, {})
    }

    fun getResourceString(resourceStringId: ResourceStringId): String {
        return eventTypeService.getResourceString(resourceStringId, app, selectedShow?.eventType)
    }

    /**
     * Note the parameter order: failure callback first, then success. A cached link is returned at
     * once; otherwise one is generated for selectedChat and cached. With no selected chat neither
     * callback is called.
     */
    fun getShareLink(
            getShareLinkFailure: () -> Unit,
            getShareLinkSuccess: (String) -> Unit
    ) {
        shareLink?.let { getShareLinkSuccess(it) }
                ?: kotlin.run {
                    selectedChat?.let {
                        chatService.chatApiFacade.generateShareLink(
                                it.id,
                                { shareUrlResponse ->
                                    shareLink = shareUrlResponse
                                    getShareLinkSuccess(shareUrlResponse)
                                },
                                { failure: Failure ->
                                    failureCallback(failure)
                                    getShareLinkFailure()
                                }
                        )
                    }
                }
    }

    /**
     * The lookup result is handled in this order of precedence: a show, then a chat, then a chat
     * summary. Each branch posts matching show content, requests images and clears the LiveData of
     * the other kinds. Only the first lookup (index 0) overwrites trackingContext.
     */
    fun checkAccessCode(accessCode: String, trackingLinkIdentifier: String?, index: Int) {
        this.accessCode = trackingLinkIdentifier
        this.accessCodeIndex = index
        chatService.getAccessCodeInfo(
                accessCode,
                { association ->
                    when {
                        association.show != null -> {
                            if (index == 0) {
                                trackingContext = CODE
                            }
                            selectedShow = association.show
                            postShowContent(selectedShow, association.chatOwner)
                            loadShowImages()
                            refreshShowContent()
                            inviterLive.value = null
                            chatLive.value = null
                        }
                        association.chat != null -> {
                            // A public chat counts as a code entry, a private chat as an
                            // invitation by a user.
                            val cameFromPublicChat = association.isPublicChat
                            if (cameFromPublicChat) {
                                if (index == 0) {
                                    trackingContext = CODE
                                }
                            } else {
                                if (index == 0) {
                                    trackingContext = INVITED_BY_USER
                                }
                            }

                            chatLive.value = association.chat
                            selectedShow = null
                            postShowContent(selectedShow, association.chatOwner)
                            loadShowImages()
                            refreshShowContent()
                            inviterLive.value = null
                        }
                        association.chatSummary != null -> {
                            if (index == 0) {
                                trackingContext = CODE
                            }

                            inviterLive.value = association.chatSummary
                            selectedShow = null
                            postShowContent(selectedShow, association.chatOwner)
                            loadShowImages()
                            refreshShowContent()
                            chatLive.value = null
                        }
                    }
                    // The server's answer goes on to the code's own handler (selected show and chat, privacy step).
                    association.accessInfo?.let { AddShowByCodeSuccess(this, accessCode, trackingLinkIdentifier, index)(it) }
                },
                { failure ->
                    trackingContext = CODE
                    // Clearing pendingCode keeps a later onboardingInfoHandler run from checking
                    // the same failed code again.
                    pendingCode = null
                    AddShowOrChatByCodeFailure(this, accessCode, trackingLinkIdentifier, index)(failure)
                    setStep(OnboardingStep.STEP_4_ADD_CODE)
                }
        )
    }

    /**
     * Maps the tracking context to the next step. Invitations go to privacy once the show image is
     * ready, a user invite goes there only with a show, codes go to the code step, and existing
     * chats or an unknown source finish. Any other value leaves the step unchanged.
     */
    fun continueOnboarding() {

        if (trackingContext == INVITATION ||
                trackingContext == ShareSource.INVITATION) {
            goToStep5PrivacyWhenShowIsLoaded()
        } else if (trackingContext == INVITED_BY_USER ||
                trackingContext == ShareSource.INVITED_BY_USER) {
            if (selectedShow != null) {
                goToStep5PrivacyWhenShowIsLoaded()
            } else {
                setStep(OnboardingStep.STEP_4_ADD_CODE)
            }
        } else if (trackingContext == CODE ||
                trackingContext == ShareSource.CODE) {
            setStep(OnboardingStep.STEP_4_ADD_CODE)
        } else if (trackingContext == EXISTING_CHATS) {
            finishOnboarding()
        } else if (trackingContext == UNKNOWN) {
            finishOnboarding()
        }

    }

    /**
     * Going back from an invitation or code entry may offer the group step; the other handled
     * sources finish onboarding.
     */
    fun backOnboarding() {

        if (trackingContext == INVITATION ||
                trackingContext == ShareSource.INVITATION) {
            goToGroupOrDone()
        } else if (trackingContext == INVITED_BY_USER ||
                trackingContext == ShareSource.INVITED_BY_USER) {
            finishOnboarding()
        } else if (trackingContext == CODE ||
                trackingContext == ShareSource.CODE) {
            goToGroupOrDone()
        } else if (trackingContext == EXISTING_CHATS) {
            finishOnboarding()
        } else if (trackingContext == UNKNOWN) {
            finishOnboarding()
        }

    }

    fun finishOnboarding() {
        val appUser = appUserService.appUser
        if (appUser != null) {
            val tracker = analytics
            if (tracker != null) {
                // Throws ClassCastException if trackingContext is not a TrackingSource. Either
                // resolved event may be null, and then it is skipped.
                val fallbackTracking = trackingContext as TrackingSource
                val doneEvent = OnboardingEvents.resolveTrackingEvent(15, fallbackTracking)
                val params = Bundle().apply {
                    withAppUser(appUser)
                    withShow(selectedShow)
                    withChat(selectedChat)
                    withPurchase(selectedPurchase)
                }.properties
                if (doneEvent != null) {
                    tracker.logEvent(doneEvent, params)
                }
                val codeEvent = OnboardingEvents.resolveOnboardingEvent(15, fallbackTracking, accessCodeIndex)
                if (codeEvent != null) {
                    tracker.logEvent(codeEvent, params)
                }
            }

            if (!isLegacyFlow) {
                analytics?.logEvent(AnalyticsEvent.ONBOARDING_DONE, Bundle().apply { withAppUser(appUser) }.properties)
            }
        }
        isOnboardingDone = true
        // Removes the stored onboarding state before posting the done step.
        onboardingService.storage.preferences.edit()
                .remove("PREFS_KEY_ONBOARDING_STATE").apply()
        setStep(OnboardingStep.GENERAL_DONE)
    }

    fun startPhoneStep() {
        val appUser = appUserService.appUser
        if (appUser != null) {
            analytics?.logEvent(AnalyticsEvent.ONBOARDING_PHONE_START, Bundle().apply { withAppUser(appUser) }.properties)
        }
        setStep(OnboardingStep.STEP_1_PHONE)
    }

    // Waits up to three seconds for the image to be loaded before moving to the privacy step.
    private fun waitForShowImage(startTimestamp: Long, showId: Long) {
        // Polls every 100 ms by recursion on the calling IO thread. It stops when more than 3000
        // ms have passed or when the watched entry exists with a path not starting with "http". An
        // absent entry gives null, not false, so it keeps waiting.
        if (System.currentTimeMillis() - startTimestamp > 3000 ||
                (imageMetaMap[
                        if (hasPurchasedArtwork)
                            ImageKey(ImageType.TICKET_ARTWORK,
                                    ticketArtworkLive.value?.purchasedItemFull?.purchasedItem?.uuid ?: "")
                        else
                            ImageKey(ImageType.SHOW_BACKGROUND, showId)
                        ]?.imagePath?.startsWith("http") == false)) {
            setStep(OnboardingStep.STEP_5_PRIVACY)
        } else {
            Thread.sleep(100)
            waitForShowImage(startTimestamp, showId)
        }
    }

    fun goToStep5PrivacyWhenShowIsLoaded() {
        val show = selectedShow
        if (show != null) {
            // The wait blocks with Thread.sleep, so it runs on the IO dispatcher and not on the
            // main thread; without a show the privacy step opens at once.
            GlobalScope.launch(Dispatchers.IO) {
                waitForShowImage(System.currentTimeMillis(), show.id)
            }
        } else {
            setStep(OnboardingStep.STEP_5_PRIVACY)
        }
    }

    private fun goToGroupOrDone() {
        val show = selectedShow
        // Example: pendingCode null makes the let yield null, which is not false, so a show with
        // friend invites enabled opens the group step. "CL1abc" matches the pattern, the let
        // yields false and onboarding finishes.
        if (show != null && show.inviteFriendsEnabled && pendingCode?.let { code ->
                    Pattern.compile("CL\\d\\w*").matcher(code).matches().not()
                } != false) {
            setStep(OnboardingStep.STEP_6_SPECIFY_GROUP)
        } else {
            finishOnboarding()
        }
    }

    fun determineOnboardingFlow(
            appUser: AppUser?,
            chats: List<Chat>,
            invitation: Invitation?,
            shareLink: String?
    ): TrackingSource {
        // Precedence is share link, then invitation, then existing chats. The legacy flow returns
        // ShareSource values and never returns EXISTING_CHATS.
        return if (shareLink != null) {
            if (Pattern.compile("CL\\d\\w*").matcher(shareLink).matches()) {
                if (isLegacyFlow) ShareSource.INVITED_BY_USER else INVITED_BY_USER
            } else {
                if (isLegacyFlow) ShareSource.CODE else CODE
            }
        } else if (invitation != null) {
            // Example: invitedByUserId 42 with a user whose internal id is 7 gives
            // INVITED_BY_USER. An id of 0, or one equal to the user's own, gives INVITATION; a
            // missing user compares against 0.
            if (invitation.invitedByUserId > 0 && invitation.invitedByUserId != (appUser?.internalAppUserId ?: 0L)) {
                if (isLegacyFlow) ShareSource.INVITED_BY_USER else INVITED_BY_USER
            } else if (isLegacyFlow) ShareSource.INVITATION else INVITATION
        } else {
            if (isLegacyFlow) ShareSource.CODE
            else {
                if (chats.isNotEmpty()) EXISTING_CHATS
                else CODE
            }
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread. A show without a publisher is posted
     * as null, not as content without an owner.
     */
    fun postShowContent(show: Show?, publisher: Publisher?) {
        if (show == null || publisher == null) {
            showContentLive.value = null
        } else {
            showContentLive.value = AddShowContent(show).also { it.owner = publisher }
        }
    }

    fun loadShowImages() {
        // Does nothing when no show content is posted. It requests only the cover and background
        // images missing from imageMetaMap, and their handlers refresh the content later.
        showContentLive.value?.apply {
            val coverImageKey = ImageKey(ImageType.SHOW_COVER, show.id)
            if (imageMetaMap[coverImageKey] == null)
                showService.loadCoverShow(
                        show,
                        imageFetchSuccessHandler,
                        imageFetchFailureHandler
                )

            val thumbImageKey = ImageKey(ImageType.SHOW_BACKGROUND, show.id)
            if (imageMetaMap[thumbImageKey] == null)
                showService.loadBackgroundShow(
                        show,
                        imageFetchSuccessHandler,
                        imageFetchFailureHandler
                )
        }
    }

    var failedRequestAttempts = 0
    /**
     * Persists the counter in default shared preferences; appUserFetchedHandler resets it to zero.
     */
    fun saveFailedRequestAttempts() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        preferences.edit {
            putInt("com.garnoro.close.FAILED_REQUEST_ATTEMPT", failedRequestAttempts)
        }
    }

    fun startRequestCooldown(seconds: Int) {
        val now = DateTime()
        // Example: 30 seconds at now gives a deadline 30 000 ms later. 0 seconds stores now itself
        // as the deadline.
        val endTime = if (seconds != 0) {
            val futureTimestamp = now.chronology.seconds().add(now.millis, seconds)
            if (futureTimestamp != now.millis) {
                DateTime(futureTimestamp, now.chronology)
            } else {
                now
            }
        } else {
            now
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        preferences.edit {
            putLong("com.garnoro.close.FAILED_REQUEST_DEADLINE", endTime.millis)
        }
        cooldownSecondsLive.postValue(seconds)
        // A timer is scheduled only when no cooldown is active. A later call during a cooldown
        // updates the stored deadline and posted seconds but keeps the original expiry. The task
        // runs on the Timer thread, hence postValue.
        if (cooldownActiveLive.value != true) {
            cooldownActiveLive.postValue(true)
            cooldownTimer = cooldownTimer ?: Timer()
            cooldownTimer?.schedule(
                    object : TimerTask() {
                        override fun run() {
                            cooldownActiveLive.postValue(false)
                        }
                    },
                    seconds * 1000L)
        }
    }

    /**
     * Attaches the cached cover and background metadata (null when not fetched yet) to the current
     * content. Setting the same object again notifies observers of the change.
     */
    fun refreshShowContent() {
        val showContent = showContentLive.value
        if (showContent != null) {
            val keyImage = ImageKey(ImageType.SHOW_COVER, showContent.show.id)
            showContent.imageMeta = imageMetaMap[keyImage]
            val keyBackground = ImageKey(ImageType.SHOW_BACKGROUND, showContent.show.id)
            showContent.thumbnailMeta = imageMetaMap[keyBackground]
        }
        showContentLive.value = showContent
    }

    private fun fillTicketArtwork() {
        val ticketArtwork: PurchasedItemContent? = ticketArtworkLive.value
        if (ticketArtwork != null) {
            // Copies ticket artwork entries into the content's own map under one type key, so if
            // several are cached, the one HashMap iteration visits last wins.
            imageMetaMap.values.forEach {
                if (it.imageKey.parseType() == ImageType.TICKET_ARTWORK) {
                    ticketArtwork.imageMetaMap[ImageType.TICKET_ARTWORK] = it
                }
            }
        }
        // Re-set even when null, so observers are notified after the in-place change.
        ticketArtworkLive.value = ticketArtwork
    }
}
