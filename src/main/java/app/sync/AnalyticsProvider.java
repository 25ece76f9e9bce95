/*
 * Builds chat data stores for dependency injection and reports chat analytics events, depending on
 * which constructor was used. With the four-argument constructor, get() pulls a DAO, an API facade
 * and an ImageService from three providers and builds a new PurchasedItemStore for kind 0 or a
 * TimetableRepository for any other kind. With the three-argument constructor (kind 2), each track
 * method calls the stored function for the current Show and Chat, skips the event when a required
 * part is null, fills a property Registry through AnalyticsEventBuilder or EventParams, and hands
 * it to the Tracker. What each Object field holds depends on the constructor used.
 */
package app.sync;

import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade;
import com.garnoro.close.api.facade.TimetableApiFacade;

import androidx.fragment.app.FragmentActivity;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventBuilder;
import app.analytics.Tracker;
import app.analytics.EventParams;
import app.dao.PurchaseDao;
import app.dao.TimetableDao;
import app.model.AppUser;
import app.model.Chat;
import app.model.ChatMessage;
import app.model.Show;
import app.model.ShopProduct;
import app.player.Registry;

public final class AnalyticsProvider implements javax.inject.Provider {

    // 0: Purchase Store
    // 1: Timetable Store
    // 2: Share link analytics
    public final int kind;
    /**
     * Holds the DAO provider for kinds 0 and 1, and the Tracker for kind 2.
     */
    public final Object analyticsTracker;
    /**
     * Holds the API facade provider for kinds 0 and 1, and the AppUser (possibly null) for kind 2.
     */
    public final Object shareContext;
    /**
     * Holds the ImageService provider for kinds 0 and 1; for kind 2, a function returning a
     * kotlin.Pair of Show and Chat, called again on every track call so current values are read.
     */
    public final Object sessionProvider;

    public AnalyticsProvider(javax.inject.Provider daoProvider, javax.inject.Provider facadeProvider, javax.inject.Provider imageServiceProvider, int kind) {
        this.kind = kind;
        this.analyticsTracker = daoProvider;
        this.shareContext = facadeProvider;
        this.sessionProvider = imageServiceProvider;
    }

    /**
     * Always sets kind 2. The function must return a non-null Pair, because every track method
     * reads getFirst() and getSecond() on its result without a check.
     */
    public AnalyticsProvider(Tracker tracker, AppUser appUser, kotlin.jvm.functions.Function0 send) {
        this.kind = 2;
        this.analyticsTracker = tracker;
        this.shareContext = appUser;
        this.sessionProvider = send;
    }

    /**
     * Any kind other than 0 takes the default branch.
     */
    @Override public final Object get() {
        switch (this.kind) {
            case 0: {
                // Each call queries the providers in DAO, facade, image-service order and returns
                // a fresh store instance.
                javax.inject.Provider daoProvider = (javax.inject.Provider) this.analyticsTracker;
                PurchaseDao purchaseDao = (PurchaseDao) daoProvider.get();
                javax.inject.Provider facadeProvider = (javax.inject.Provider) this.shareContext;
                PurchasedItemCollectionApiFacade purchasedItemCollectionApiFacade = (PurchasedItemCollectionApiFacade) facadeProvider.get();
                javax.inject.Provider storageProvider = (javax.inject.Provider) this.sessionProvider;
                ImageService storageService = (ImageService) storageProvider.get();
                return new PurchasedItemStore(purchaseDao, purchasedItemCollectionApiFacade, storageService);
            }
            default: {
                // Same steps as kind 0, but with the timetable DAO and facade, producing a
                // TimetableRepository.
                javax.inject.Provider daoProvider = (javax.inject.Provider) this.analyticsTracker;
                TimetableDao timetableDao = (TimetableDao) daoProvider.get();
                javax.inject.Provider facadeProvider = (javax.inject.Provider) this.shareContext;
                TimetableApiFacade timetableApiFacade = (TimetableApiFacade) facadeProvider.get();
                javax.inject.Provider storageProvider = (javax.inject.Provider) this.sessionProvider;
                ImageService storageService = (ImageService) storageProvider.get();
                return new TimetableRepository(timetableDao, timetableApiFacade, storageService);
            }
        }
    }

    /**
     * Static counterpart of trackChatShareLink that reads the given provider's fields and sends
     * CHAT_SHARE_LINK_CANC. A null activity only drops the screen-name property.
     */
    public static void trackShareLinkCancelled(AnalyticsProvider provider, FragmentActivity activity) {
        kotlin.jvm.functions.Function0 pairSupplier = (kotlin.jvm.functions.Function0) provider.sessionProvider;
        kotlin.Pair pair = (kotlin.Pair) pairSupplier.invoke();
        Show show = (Show) pair.getFirst();
        Chat chat = (Chat) pair.getSecond();
        AppUser appUser = (AppUser) provider.shareContext;
        // If the user, show or chat is null, nothing is tracked; the Tracker itself is not
        // null-checked here.
        if (appUser != null && show != null && chat != null) {
            Tracker tracker = (Tracker) provider.analyticsTracker;
            AnalyticsEvent event = AnalyticsEvent.CHAT_SHARE_LINK_CANC;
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
            // The screen name is added only when an activity was given and Tracker.screenName
            // returned a non-null value.
            if (screenName != null) {
                builder.properties.putString("screenName", "screen_name", screenName);
            }
            tracker.track(event, builder.properties);
        }
    }

    /**
     * Requires the user, but does not add it to the event. For example, the third of five carousel
     * items gives position 3 and numberOfItems 5.
     */
    public final void trackCarouselView(ChatMessage message, int position, int itemCount) {
        kotlin.jvm.functions.Function0 pairSupplier = (kotlin.jvm.functions.Function0) this.sessionProvider;
        kotlin.Pair pair = (kotlin.Pair) pairSupplier.invoke();
        Show show = (Show) pair.getFirst();
        Chat chat = (Chat) pair.getSecond();
        AppUser appUser = (AppUser) this.shareContext;
        if (show != null && chat != null && appUser != null) {
            Tracker tracker = (Tracker) this.analyticsTracker;
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.withShow(show);
            builder.withChat(chat);
            builder.withMessage(message);
            builder.properties.putInt("position", position, "position");
            builder.properties.putInt("numberOfItems", itemCount, "number_of_items");
            Registry properties = builder.properties;
            tracker.track(AnalyticsEvent.CAROUSEL_ITEM_DISPLAYED, properties);
        }
    }

    /**
     * Sends CHAT_SHARE_LINK with the user, show, chat and, when available, the screen name.
     */
    public final void trackChatShareLink(FragmentActivity activity) {
        kotlin.jvm.functions.Function0 pairSupplier = (kotlin.jvm.functions.Function0) this.sessionProvider;
        kotlin.Pair pair = (kotlin.Pair) pairSupplier.invoke();
        Show show = (Show) pair.getFirst();
        Chat chat = (Chat) pair.getSecond();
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

    /**
     * Same as trackChatShareLink with CHAT_SHARE_LINK_SUCC, plus the shared path passed unchanged
     * to withLink after the screen name.
     */
    public final void trackShareLinkSucceeded(FragmentActivity activity, String path) {
        kotlin.jvm.functions.Function0 pairSupplier = (kotlin.jvm.functions.Function0) this.sessionProvider;
        kotlin.Pair pair = (kotlin.Pair) pairSupplier.invoke();
        Show show = (Show) pair.getFirst();
        Chat chat = (Chat) pair.getSecond();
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
            builder.withLink(path);
            tracker.track(event, builder.properties);
        }
    }

    /**
     * Unlike the share methods, this checks the Tracker rather than the AppUser, and never reads
     * the user.
     */
    public final void trackShopProductBuyFailed(final ChatMessage message, final ShopProduct product, int failureCode) {
        final kotlin.jvm.functions.Function0 pairSupplier = (kotlin.jvm.functions.Function0) this.sessionProvider;
        final kotlin.Pair pair = (kotlin.Pair) pairSupplier.invoke();
        final Show show = (Show) pair.getFirst();
        final Chat chat = (Chat) pair.getSecond();
        Tracker tracker = (Tracker) this.analyticsTracker;
        if (tracker != null) {
            if (show != null) {
                if (chat != null) {
                    AnalyticsEvent event = AnalyticsEvent.SHOP_PRODUCT_BUY_FAIL;
                    // EventParams builds the base show, chat, message and product properties; the
                    // failure code is then added alongside the product.
                    final Registry properties = EventParams.shopProductProperties(show, chat, message, product);
                    EventParams.addFailureCode(properties, failureCode, product);
                    tracker.track(event, properties);
                }
            }
        }
    }

    /** A buy of [quantity] of the message's product starts (message detail dialog). */
    public final void trackShopProductBuyStart(ChatMessage message, ShopProduct product, int quantity) {
        trackShopProduct(AnalyticsEvent.SHOP_PRODUCT_BUY_START, message, product, quantity);
    }

    /** The quantity of the message's product changed to [quantity] (message detail dialog). */
    public final void trackShopProductValueChange(ChatMessage message, ShopProduct product, int quantity) {
        trackShopProduct(AnalyticsEvent.SHOP_PRODUCT_VALUE_CHANGE, message, product, quantity);
    }

    /**
     * Shared by buy-start and value-change. It uses the same guards as trackShopProductBuyFailed,
     * but adds the quantity instead of a failure code. For example, quantity 3 is stored as
     * "quantity" = 3.
     */
    private void trackShopProduct(AnalyticsEvent event, ChatMessage message, ShopProduct product, int quantity) {
        kotlin.Pair pair = (kotlin.Pair) ((kotlin.jvm.functions.Function0) this.sessionProvider).invoke();
        Show show = (Show) pair.getFirst();
        Chat chat = (Chat) pair.getSecond();
        Tracker tracker = (Tracker) this.analyticsTracker;
        if (tracker != null && show != null && chat != null) {
            Registry properties = EventParams.shopProductProperties(show, chat, message, product);
            properties.putInt("quantity", quantity, "quantity");
            tracker.track(event, properties);
        }
    }
    /**
     * An info space item came into view: its 1-based position among the info list's items and the
     * message it shows (none for the header).
     */
    public final void trackInfoItemDisplayed(int position, int itemCount, ChatMessage message) {
        kotlin.jvm.functions.Function0 pairSupplier = (kotlin.jvm.functions.Function0) this.sessionProvider;
        kotlin.Pair pair = (kotlin.Pair) pairSupplier.invoke();
        Show show = (Show) pair.getFirst();
        Chat chat = (Chat) pair.getSecond();
        AppUser appUser = (AppUser) this.shareContext;
        // The user must be present even though it is not added to the event.
        if (show != null && chat != null && appUser != null) {
            Tracker tracker = (Tracker) this.analyticsTracker;
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.withShow(show);
            builder.withChat(chat);
            // For the header no message is attached, but position and item count are still sent;
            // for example, the header at position 1 of 8 items gives position 1 and numberOfItems
            // 8.
            if (message != null) {
                builder.withMessage(message);
            }
            builder.properties.putInt("position", position, "position");
            builder.properties.putInt("numberOfItems", itemCount, "number_of_items");
            tracker.track(AnalyticsEvent.INFO_ITEM_DISPLAYED, builder.properties);
        }
    }

    /** A message's link was opened, in the app's browser (openInApp) or outside it. */
    public final void trackUrlOpen(ChatMessage message, boolean openInApp) {
        kotlin.jvm.functions.Function0 pairSupplier = (kotlin.jvm.functions.Function0) this.sessionProvider;
        kotlin.Pair pair = (kotlin.Pair) pairSupplier.invoke();
        Show show = (Show) pair.getFirst();
        Chat chat = (Chat) pair.getSecond();
        AppUser appUser = (AppUser) this.shareContext;
        if (show != null && chat != null && appUser != null) {
            Tracker tracker = (Tracker) this.analyticsTracker;
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.withShow(show);
            builder.withChat(chat);
            builder.withMessage(message);
            // Records the flag under a camelCase and a snake_case key.
            builder.properties.putBoolean("openInApp", "open_in_app", openInApp);
            tracker.track(AnalyticsEvent.URL_OPEN, builder.properties);
        }
    }
}
