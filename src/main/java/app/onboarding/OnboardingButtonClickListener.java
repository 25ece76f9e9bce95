/*
 * Handles clicks for two onboarding buttons, with the action code given at construction choosing
 * the branch. Action 0 records the soft-landing-done analytics event and moves the view model to
 * the phone step. Any other code records a share event built from the selected show, chat and
 * purchase, then asks the view model for a share link. That request is passed two callbacks bound
 * to the fragment. Both branches read the fragment's view model at click time and do nothing with
 * it when it is null.
 */
package app.onboarding;

import android.view.View;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventBuilder;
import app.analytics.Tracker;
import app.enums.ConstantMappings;
import app.model.AppUser;
import app.model.Chat;
import app.model.Show;
import app.model.full.PurchasedItemCollectionFull;

public final class OnboardingButtonClickListener implements View.OnClickListener {
    /**
     * 0 selects the soft-landing path; every other value selects the share path.
     */
    public final int action;
    public final OnboardingFragment owner;

    public OnboardingButtonClickListener(OnboardingFragment onboardingFragment, int i) {
        this.action = i;
        this.owner = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                final OnboardingFragment onboardingFragment = this.owner;
                int i = OnboardingFragment.DEFAULT_VALUE;
                OnboardingViewModel onboardingViewModel = onboardingFragment.viewModel;
                if (onboardingViewModel != null) {
                    AppUser appUser = onboardingViewModel.getAppUserService().appUser;
                    // The event is sent only when a user is signed in and a tracker exists, but
                    // the phone step below starts in either case.
                    if (appUser != null) {
                        Tracker tracker = onboardingViewModel.analytics;
                        if (tracker != null) {
                            AnalyticsEvent event = AnalyticsEvent.ONBOARDING_SOFT_LANDING_DONE;
                            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                            builder.withAppUser(appUser);
                            tracker.track(event, builder.properties);
                        }
                    }
                    onboardingViewModel.startPhoneStep();
                }
                return;
            }
            default: {
                final OnboardingFragment onboardingFragment2 = this.owner;
                int i2 = OnboardingFragment.DEFAULT_VALUE;
                OnboardingViewModel onboardingViewModel2 = onboardingFragment2.viewModel;
                if (onboardingViewModel2 != null) {
                    AppUser appUser = onboardingViewModel2.getAppUserService().appUser;
                    Show show = onboardingViewModel2.selectedShow;
                    Chat chat = onboardingViewModel2.selectedChat;
                    // Tracking needs the user, show and chat together; if any is missing, the
                    // event is skipped without blocking the share-link request further down.
                    if (appUser != null && show != null && chat != null) {
                        Tracker tracker = onboardingViewModel2.analytics;
                        if (tracker != null) {
                            Enum trackingContext = onboardingViewModel2.trackingContext;
                            PurchasedItemCollectionFull purchase = onboardingViewModel2.selectedPurchase;
                            // Resolves the event for kind 12 in the onboarding's tracking source;
                            // a null result means no event is sent for that source.
                            AnalyticsEvent event = ConstantMappings.resolveTrackingEvent(12, (TrackingSource) trackingContext);
                            if (event != null) {
                                AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                                builder.withAppUser(appUser);
                                builder.withShow(show);
                                builder.withChat(chat);
                                // The purchase is not null-checked here, unlike the user, show and
                                // chat.
                                builder.withPurchase(purchase);
                                tracker.track(event, builder.properties);
                            }
                        }
                    }
                }
                // Both callbacks hold the fragment and are handed to getShareLink; the request
                // runs even when tracking was skipped, but not when the view model is null.
                ShareUrlHandler shareUrlHandler = new ShareUrlHandler(onboardingFragment2);
                EnableShareButtonAction enableShareButtonAction = new EnableShareButtonAction(onboardingFragment2);
                OnboardingViewModel onboardingViewModel3 = onboardingFragment2.viewModel;
                if (onboardingViewModel3 != null) {
                    onboardingViewModel3.getShareLink(enableShareButtonAction, shareUrlHandler);
                }
                return;
            }
        }
    }
}
