package app.sync;

import androidx.fragment.app.r_2;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventBuilder;
import app.analytics.Tracker;
import app.analytics.properties.EventProperties;
import app.model.AppUser;
import app.model.Chat;
import app.model.ChatMessage;
import app.model.Show;
import app.model.ShopProduct;
import app.tracking.CursorHelper;

/**
 * The parts of AnalyticsProvider left out of the build, moved here unchanged (see README): branches only libraries used, whose types exist only under invented names
 */
final class AnalyticsProviderLibraryBranches {

    // 2: Share link analytics

    /**
     * Always kind 2; calling get() on this instance would fall into the default branch and fail
     * casting the tracker to a provider.
     */
    public AnalyticsProvider(Tracker tracker, AppUser appUser, qh.a_2 send) {
        this.kind = 2;
        this.analyticsTracker = tracker;
        this.shareContext = appUser;
        this.sessionProvider = send;
    }



    /**
     * Static twin of trackShareLink with the cancelled event; the pair supplier is invoked on
     * every call, so show and chat reflect the current values.
     */
    public static void trackShareLinkCancelled(AnalyticsProvider provider, r_2 activity) {
        qh.a_2 pairSupplier = (qh.a_2) provider.sessionProvider;
        eh.f pair = (eh.f) pairSupplier.invoke();
        Show show = (Show) pair.c;
        Chat chat = (Chat) pair.X;
        AppUser appUser = (AppUser) provider.shareContext;
        // No event is sent unless user, show and chat are all present.
        if (appUser != null && show != null && chat != null) {
            Tracker tracker = (Tracker) provider.analyticsTracker;
            AnalyticsEvent event = AnalyticsEvent.CHAT_SHARE_LINK_CANC;
            String screenName;
            // A null activity just omits the screen name property rather than failing.
            if (activity != null) {
                screenName = Tracker.screenName(activity);
            } else {
                screenName = null;
            }
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.withAppUser(appUser);
            builder.withShow(show);
            builder.withChat(chat);
            if (screenName != null) {
                builder.properties.putString("screenName", "screen_name", screenName);
            }
            tracker.track(event, builder.properties);
        }
    }

    /**
     * Unlike the share-link events, the app user is required but not attached to the event.
     */
    public final void trackCarouselItemDisplayed(ChatMessage message, int position, int itemCount) {
        qh.a_2 pairSupplier = (qh.a_2) this.sessionProvider;
        eh.f pair = (eh.f) pairSupplier.invoke();
        Show show = (Show) pair.c;
        Chat chat = (Chat) pair.X;
        AppUser appUser = (AppUser) this.shareContext;
        if (show != null && chat != null && appUser != null) {
            Tracker tracker = (Tracker) this.analyticsTracker;
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.withShow(show);
            builder.withChat(chat);
            builder.withMessage(message);
            // Each property is put with both a camel-case and a snake-case key.
            builder.properties.putInt("position", position, "position");
            builder.properties.putInt("numberOfItems", itemCount, "number_of_items");
            EventProperties properties = builder.properties;
            tracker.track(AnalyticsEvent.CAROUSEL_ITEM_DISPLAYED, properties);
        }
    }

    public final void trackShareLink(r_2 activity) {
        qh.a_2 pairSupplier = (qh.a_2) this.sessionProvider;
        eh.f pair = (eh.f) pairSupplier.invoke();
        Show show = (Show) pair.c;
        Chat chat = (Chat) pair.X;
        AppUser appUser = (AppUser) this.shareContext;
        if (appUser != null && show != null && chat != null) {
            Tracker tracker = (Tracker) this.analyticsTracker;
            AnalyticsEvent event = AnalyticsEvent.CHAT_SHARE_LINK;
            String screenName;
            if (activity != null) {
                screenName = Tracker.screenName(activity);
            } else {
                screenName = null;
            }
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.withAppUser(appUser);
            builder.withShow(show);
            builder.withChat(chat);
            if (screenName != null) {
                builder.properties.putString("screenName", "screen_name", screenName);
            }
            tracker.track(event, builder.properties);
        }
    }

    public final void trackShareLinkSucceeded(r_2 activity, String path) {
        qh.a_2 pairSupplier = (qh.a_2) this.sessionProvider;
        eh.f pair = (eh.f) pairSupplier.invoke();
        Show show = (Show) pair.c;
        Chat chat = (Chat) pair.X;
        AppUser appUser = (AppUser) this.shareContext;
        if (appUser != null && show != null && chat != null) {
            Tracker tracker = (Tracker) this.analyticsTracker;
            AnalyticsEvent event = AnalyticsEvent.CHAT_SHARE_LINK_SUCC;
            String screenName;
            if (activity != null) {
                screenName = Tracker.screenName(activity);
            } else {
                screenName = null;
            }
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.withAppUser(appUser);
            builder.withShow(show);
            builder.withChat(chat);
            if (screenName != null) {
                builder.properties.putString("screenName", "screen_name", screenName);
            }
            // The link is added after the screen name, so it is tracked alongside it.
            builder.withLink(path);
            tracker.track(event, builder.properties);
        }
    }

    /**
     * Unlike the other track methods, this one checks the tracker for null and never requires the
     * app user.
     */
    public final void trackShopProductBuyFailed(final ChatMessage message, final ShopProduct product, int failureCode) {
        final qh.a_2 pairSupplier = (qh.a_2) this.sessionProvider;
        final eh.f pair = (eh.f) pairSupplier.invoke();
        final Show show = (Show) pair.c;
        final Chat chat = (Chat) pair.X;
        Tracker tracker = (Tracker) this.analyticsTracker;
        if (tracker != null) {
            if (show != null) {
                if (chat != null) {
                    AnalyticsEvent event = AnalyticsEvent.SHOP_PRODUCT_BUY_FAIL;
                    final EventProperties properties = CursorHelper.shopProductProperties(show, chat, message, product);
                    // The failure code is added to the product properties before the event is
                    // sent.
                    CursorHelper.addFailureCode(properties, failureCode, product);
                    tracker.track(event, properties);
                }
            }
        }
    }
}
