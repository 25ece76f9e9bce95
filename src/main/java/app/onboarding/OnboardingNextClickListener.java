/*
 * Handles the two onboarding advance buttons, with the action code picking the branch. Action 0
 * reads the view model's current step and validates the input field for that step. The phone step
 * saves the country code and normalized number on the app user and sends an update. The code step
 * submits the access code, and the name step stores the trimmed nickname, records an analytics
 * event and sends the user to the API. Empty input ends the next button's loading state instead of
 * advancing. Any other action joins or creates a chat for the selected show, with the tracking
 * source choosing which call is made.
 */
package app.onboarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventBuilder;
import app.analytics.Tracker;
import app.chat.ui.CountryContent;
import app.enums.ConstantMappings;
import app.model.AppUser;
import app.model.Chat;
import app.model.Invitation;
import app.model.Show;
import app.model.full.PurchasedItemCollectionFull;
import app.sync.ChatSavedCallback;
import app.sync.ChatSyncManager;
import app.sync.ChatSelectionHandler;
import app.util.AppLog;
import app.util.ShowUtils;
import kotlin.text.StringsKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnoro.close.R;
import com.garnoro.close.ui.view.LoadingButton;
import com.garnoro.close.utils.LogForCrashlyticsException;

import java.util.List;

import base.BaseViewModel.FailureCallback;

public final class OnboardingNextClickListener implements View.OnClickListener {
    /**
     * 0 advances the current input step; every other value runs the chat-joining path.
     */
    public final int action;
    public final OnboardingFragment owner;

    public OnboardingNextClickListener(OnboardingFragment onboardingFragment, int i) {
        this.action = i;
        this.owner = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Filled only on the invitation path of the default branch; it stays null everywhere else.
        Long chatId = null;
        switch (action) {
            case 0: {
                final OnboardingFragment onboardingFragment = this.owner;
                int i = OnboardingFragment.DEFAULT_VALUE;
                OnboardingViewModel onboardingViewModel = onboardingFragment.viewModel;
                if (onboardingViewModel != null) {
                    OnboardingStep onboardingStep = onboardingViewModel.stepChannel.getValue();
                    int stepIndex;
                    // A null step maps to -1, which falls through to the invalid-step log at the
                    // end.
                    if (onboardingStep == null) {
                        stepIndex = -1;
                    } else {
                        // The branches below read one field each: 1 reads the phone number, 2 the
                        // access code and 3 the name; any other value is logged as invalid.
                        stepIndex = OnboardingFragment.StepOrdinalMap.$SwitchMap$app$onboarding$OnboardingStep[onboardingStep.ordinal()];
                    }
                    if (stepIndex == 1) {
                        List<CountryContent> list = onboardingFragment.countries;
                        // Without a country list the click does nothing, not even ending the
                        // button's loading state.
                        if (list != null) {
                            String countryCode;
                            // The spinner's selected item id is used as an index into the
                            // countries list. Example: with 3 countries, id 2 reads the third
                            // entry's extension, while id 3 or higher takes the no-country path.
                            if (list.size() > (int) ((AppCompatSpinner) onboardingFragment.findCachedView(R.id.selectCountrySpinner))
                                    .getSelectedItemId()) {
                                countryCode = String.valueOf(list.get((int) ((AppCompatSpinner) onboardingFragment.findCachedView(R.id.selectCountrySpinner))
                                        .getSelectedItemId()).getExtension());
                            } else {
                                androidx.activity.h_2.w("No country selected", null);
                                // The flow continues with an empty country code instead of
                                // stopping, so the number can still be saved below.
                                countryCode = "";
                            }
                            String phoneNumber = String.valueOf(((TextInputEditText) onboardingFragment.findCachedView(R.id.phoneNumberInputField))
                                    .getText());
                            if (phoneNumber.length() > 0) {
                                ((TextInputLayout) onboardingFragment.findCachedView(R.id.phoneNumberInputLayout)).setError(null);
                                // On an emulator the number is neither stored nor sent, and the
                                // flow moves straight to the code step.
                                if (ShowUtils.isEmulator(onboardingViewModel.getApp())) {
                                    androidx.activity.h_2.w("addPhoneNumber - Used in emulator", null);
                                    onboardingViewModel.setStep(OnboardingStep.STEP_2_CODE);
                                } else {
                                    AppUser appUser = onboardingViewModel.getAppUserService().appUser;
                                    // When no app user exists, neither field is set and no update
                                    // is sent.
                                    if (appUser != null) {
                                        appUser.setPhoneNumberCountryCode(countryCode);
                                        // The stored number is normalized against the chosen
                                        // country code, while the code itself is also stored in
                                        // its own field.
                                        appUser.setPhoneNumber(ShowUtils.normalizePhoneNumber(countryCode, phoneNumber));
                                        // Both field changes reach the service only through this
                                        // update call, which carries a RegisterUnverifiedUser
                                        // built from the view model and the same user.
                                        onboardingViewModel.getAppUserService().update(appUser,
                                                new RegisterUnverifiedUser(onboardingViewModel, appUser));
                                    }
                                }
                            } else {
                                ((LoadingButton) onboardingFragment.findCachedView(R.id.nextButton)).finishLoading(true);
                            }
                        }
                    } else if (stepIndex == 2) {
                        String code = String.valueOf(((TextInputEditText) onboardingFragment.findCachedView(R.id.showCodeInputField))
                                .getText());
                        if (code.length() > 0) {
                            ((TextInputLayout) onboardingFragment.findCachedView(R.id.showCodeInputLayout)).setError(null);
                            // Only emptiness is checked here; judging the code itself is left to
                            // the view model's checkAccessCode.
                            onboardingViewModel.checkAccessCode(code, null, 0);
                        } else {
                            ((LoadingButton) onboardingFragment.findCachedView(R.id.nextButton)).finishLoading(true);
                        }
                    } else if (stepIndex == 3) {
                        // Whitespace is trimmed before the empty check, so a name made only of
                        // spaces counts as empty and is not saved.
                        String name = StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) onboardingFragment.findCachedView(R.id.nameInputField))
                                .getText())).toString();
                        if (name.length() > 0) {
                            ((TextInputLayout) onboardingFragment.findCachedView(R.id.nameInputLayout)).setError(null);
                            AppUser appUser = onboardingViewModel.getAppUserService().appUser;
                            if (appUser != null) {
                                // The nickname is set before the event is built and before the
                                // user is sent, so the user passed to the builder and to the API
                                // already carries it.
                                appUser.setNickname(name);
                                Tracker tracker = onboardingViewModel.analytics;
                                if (tracker != null) {
                                    Enum trackingContext = onboardingViewModel.trackingContext;
                                    Show show = onboardingViewModel.selectedShow;
                                    PurchasedItemCollectionFull purchase = onboardingViewModel.selectedPurchase;
                                    // Resolves the event for kind 2 in the current tracking
                                    // source; no event is sent when that yields null.
                                    AnalyticsEvent event = ConstantMappings.resolveTrackingEvent(2, (TrackingSource) trackingContext);
                                    if (event != null) {
                                        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                                        builder.withAppUser(appUser);
                                        builder.withShow(show);
                                        builder.withPurchase(purchase);
                                        tracker.track(event, builder.properties);
                                    }
                                }
                                // The user is sent even when the tracker or event is missing; only
                                // the tracking is conditional.
                                onboardingViewModel.getAppUserService().updateAndSendAppUserToApi(appUser, new ClearLoginStep(onboardingViewModel));
                            }
                        } else {
                            ((LoadingButton) onboardingFragment.findCachedView(R.id.nextButton)).finishLoading(true);
                        }
                    } else {
                        // Any other step, including a null one, is only logged; the button's
                        // loading state is not touched on this path.
                        AppLog.logException(new LogForCrashlyticsException("nextButtonClick invalid step currentStep:"
                                + onboardingStep, null));
                    }
                }
                return;
            }
            default: {
                final OnboardingFragment onboardingFragment2 = this.owner;
                int i2 = OnboardingFragment.DEFAULT_VALUE;
                OnboardingViewModel onboardingViewModel2 = onboardingFragment2.viewModel;
                if (onboardingViewModel2 != null) {
                    // Nothing happens on this path without a selected show, whatever the tracking
                    // source.
                    Show show = onboardingViewModel2.selectedShow;
                    if (show != null) {
                        Enum trackingContext = onboardingViewModel2.trackingContext;
                        // Both enum types are compared because trackingContext is typed only as
                        // Enum and may hold a constant of either.
                        if (trackingContext == ShareSourceExtended.CODE || trackingContext == ShareSource.CODE) {
                            // In the code flow, a selected chat is joined by id; otherwise a chat
                            // is added for the show and joined in one call. Both paths report to
                            // this same listener.
                            ChatSelectionListener chatSelectionListener = new ChatSelectionListener(onboardingViewModel2, show);
                            Chat chat = onboardingViewModel2.selectedChat;
                            if (chat != null) {
                                ChatSyncManager chatService = onboardingViewModel2.getChatService();
                                long id = chat.id;
                                FailureCallback failureCallback = onboardingViewModel2.failureCallback;
                                ChatSelectionHandler joinChatCallback = new ChatSelectionHandler(chatService, chatSelectionListener);
                                // Failures on either call go to the view model's shared failure
                                // callback.
                                chatService.chatApiFacade.joinChat(id, joinChatCallback, failureCallback);
                            } else {
                                ChatSyncManager chatService = onboardingViewModel2.getChatService();
                                FailureCallback failureCallback = onboardingViewModel2.failureCallback;
                                ChatSavedCallback chatSavedCallback = new ChatSavedCallback(chatService, chatSelectionListener);
                                chatService.chatApiFacade.addChatAndJoin(show.id, chatSavedCallback, failureCallback);
                            }
                        } else if (trackingContext == ShareSourceExtended.INVITATION
                                || trackingContext == ShareSourceExtended.INVITED_BY_USER
                                || trackingContext == ShareSource.INVITATION
                                || trackingContext == ShareSource.INVITED_BY_USER) {
                            // In the invitation flows, the invitation's chat id takes priority
                            // over the selected chat's id.
                            Invitation invitation = onboardingViewModel2.selectedInvitation;
                            Chat chat = onboardingViewModel2.selectedChat;
                            if (invitation != null) {
                                chatId = invitation.chatId;
                            } else if (chat != null) {
                                chatId = chat.id;
                            }
                            // With neither an invitation nor a selected chat, no join is attempted
                            // and the click has no further effect.
                            if (chatId != null) {
                                // This path uses ChatSelectionRetryListener, not the
                                // ChatSelectionListener used on the code path.
                                ChatSelectionRetryListener chatSelectionRetryListener = new ChatSelectionRetryListener(onboardingViewModel2, show);
                                ChatSyncManager chatService = onboardingViewModel2.getChatService();
                                // The Long is unboxed only after the null check above.
                                long longValue = chatId;
                                FailureCallback failureCallback = onboardingViewModel2.failureCallback;
                                ChatSelectionHandler joinChatCallback = new ChatSelectionHandler(chatService, chatSelectionRetryListener);
                                chatService.chatApiFacade.joinChat(longValue, joinChatCallback, failureCallback);
                            }
                        } else {
                            // Any other tracking source, including null, is logged and then
                            // backOnboarding is called.
                            AppLog.logException(new LogForCrashlyticsException("acceptPrivacy with wrong onboardingFlow:"
                                    + onboardingViewModel2.trackingContext, null));
                            onboardingViewModel2.backOnboarding();
                        }
                    }
                }
                return;
            }
        }
    }
}
