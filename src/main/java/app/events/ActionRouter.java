/*
 * Routes several Android and Flutter callbacks through one object. A kind number and an untyped
 * target are fixed at construction, and each callback casts the target to the type it expects.
 * Bottom-navigation selection switches a chat fragment's pages. Flutter method calls on the main
 * activity either hand back app-user data or pass an access code on to the home fragment. The
 * LiveData observer and mapping entry points branch on the kind, so callers must pair each kind
 * with a target of the matching type, or the cast fails with a ClassCastException when the
 * callback runs.
 */
package app.events;

import android.view.MenuItem;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garnoro.close.R;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;
import com.garnoro.close.ui.homespace.MainActivity;
import com.garnoro.close.utils.LogForCrashlyticsException;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.chat.ChatFragment;
import app.chat.content.ChatContentLoader;
import app.chat.message.ChatMessageDialog;
import app.chat.settings.ChatSettingsFragment;
import app.chat.ui.ChatMessageContent;
import app.chat.ui.PurchasedItemContent;
import app.chat.ui.UserListItem;
import app.model.ChatMessage;
import app.model.ImageMeta;
import app.model.Show;
import app.sync.ShopProductRepository;
import app.sync.SurveyRepository;
import app.wiring.CallbackAdapter;
import app.wiring.FunctionAdapter;
import app.triggers.ImageType;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import tickets.TicketContent;
import tickets.TicketOwner;
import app.conversations.HomeDestination;
import app.conversations.HomeSpaceFragment;
import app.model.AppUser;
import app.sync.AppUserService;
import app.triggers.TextFormat;
import app.util.AppLog;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ActionRouter
        implements BottomNavigationView.OnNavigationItemSelectedListener, MethodChannel.MethodCallHandler, Observer {
    /**
     * Selects the branch in onChanged and apply: 14 and 15 observe, while 17 and 19 map. Any other
     * kind makes onChanged do nothing and makes apply throw.
     */
    public final int kind;
    /**
     * The context that each branch casts to its own type: a ChatFragment, MainActivity,
     * ChatMessageDialog, ChatSettingsFragment, String or ChatContentLoader, depending on which
     * callback and kind use this instance.
     */
    public final Object target;

    public ActionRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The chat item selects page 1 and the info item page 0. Any other item changes nothing,
        // yet true is still returned, so the navigation view marks that item as selected.
        ChatFragment fragment = (ChatFragment) this.target;
        int itemId = menuItem.getItemId();

        if (itemId != R.id.action_chat) {
            if (itemId == R.id.action_info) {
                fragment.selectPage(0);
            }
        } else {
            fragment.selectPage(1);
        }
        return true;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MainActivity activity = (MainActivity) this.target;
        String method = (String) call.method;
        // getAppData replies with a map of the discovery base URL, the user's API token and the
        // user's nickname. While no app user is loaded, it replies with a NO_USER error instead.
        if (Intrinsics.areEqual(method, "getAppData")) {
            AppUserService appUserService = activity.getAppRepository();
            if (appUserService == null) {
                // The Kotlin helper throws when the repository is unset; the throw that follows
                // only tells the compiler that this branch ends here.
                Intrinsics.throwUninitializedPropertyAccessException("appUserService");
                throw null;
            }
            AppUser appUser = appUserService.appUser;
            if (appUser == null) {
                result.error("NO_USER", "No user - app user did not exist", null);
            } else {
                HashMap map = new HashMap<>();
                map.put("discoveryApiBaseUrl", "https://discovery.api.example:10443");
                map.put("appUserToken", appUser.getApiToken());
                map.put("appUserName", appUser.getNickname());
                result.success(map);
            }
        } else if (Intrinsics.areEqual(method, "startAddChatByAccessCode")) {
            // A missing argument comes back as null and is passed on unchanged.
            String accessCode = (String) call.argument("accessCode");
            // The pending action and its argument are both set before handleHomeSpaceAction runs,
            // so the handler sees them together. Without a home fragment nothing is forwarded, yet
            // the call still reports success.
            HomeSpaceFragment homeSpaceFragment = activity.getHomeFragment();
            if (homeSpaceFragment != null) {
                homeSpaceFragment.setPendingAction(HomeDestination.LOAD_ACCESS_CODE);
            }
            if (homeSpaceFragment != null) {
                homeSpaceFragment.setPendingActionArguments(accessCode);
            }
            if (homeSpaceFragment != null) {
                homeSpaceFragment.handleHomeSpaceAction();
            }
            result.success(Boolean.TRUE);
        } else {
            // Unknown method names are logged as an exception for crash reporting and answered
            // with notImplemented.
            AppLog.logException(new LogForCrashlyticsException(TextFormat.concat(
                    StringBuilders.withPrefix("Invalid call.method:"), (String) call.method,
                    " on flutter channel:org.example.app.flutter/explorer"), null));
            result.notImplemented();
        }
    }

    /** The LiveData observers' branches. */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 14: {
                ChatMessageDialog dialog = (ChatMessageDialog) this.target;
                Boolean isSubmitted = (Boolean) obj;
                // The value is unboxed here, so it must be non-null. False leaves the dialog open.
                // The dismiss listener is told first, and only then is the dialog itself
                // dismissed.
                if (isSubmitted) {
                    ChatMessageDialog.DismissListener dismissListener = dialog.dismissListener;
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    dialog.dismiss();
                }
                return;
            }
            case 15: {
                ChatSettingsFragment fragment = (ChatSettingsFragment) this.target;
                Show show = (Show) obj;
                // The Show is kept on the fragment and also pushed into the cached users-info
                // view, which this cast expects to be present.
                fragment.show = show;
                ((ChatUsersInfoView) fragment.findCachedViewById(R.id.groupSettingsUsersInfo)).setShow(show);
                return;
            }
            default:
                return;
        }
    }

    /**
     * The LiveData mappings' branches (the ticket viewer passes this method as its mapping, the
     * chat content loader as its switch); T is what the caller's kind maps to.
     */
    @SuppressWarnings("unchecked")
    public final <T> T apply(Object obj) {
        switch (this.kind) {
            case 17: {
                String currentUserTicketText = (String) this.target;
                Pair listPair = (Pair) obj;
                Iterable purchasedItemContentList = (List) listPair.getFirst();
                UserListItem userListItem = (UserListItem) listPair.getSecond();
                // The initial capacity is the list's size when it is a Collection, and 10
                // otherwise.
                ArrayList purchasedListItemCollection =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchasedItemContentList, 10));
                for (PurchasedItemContent it : (Iterable<PurchasedItemContent>) purchasedItemContentList) {
                    // Each purchase gets a TicketOwner built from the shared user list item, the
                    // purchase's receiver and the current user's ticket text. It is wrapped
                    // together with its ticket artwork and its proof image metadata.
                    TicketOwner curvesRenderData = TicketOwner.forReceiver(userListItem,
                            it.getPurchasedItemFull().getPurchasedItem().receiver, currentUserTicketText);
                    purchasedListItemCollection.add(new TicketContent(it.getPurchasedItemFull(),
                            (ImageMeta) it.imageMetaMap.get(ImageType.TICKET_ARTWORK),
                            (ImageMeta) it.imageMetaMap.get(ImageType.PURCHASED_ITEM_PROOF), curvesRenderData));
                }
                // Sorting uses natural order, so TicketContent must be Comparable. For example,
                // three purchases yield three TicketContent entries in that order.
                return (T) CollectionsKt.sorted(purchasedListItemCollection);
            }
            case 19: {
                ChatContentLoader loader = (ChatContentLoader) this.target;
                ChatMessage message = (ChatMessage) obj;
                T liveData;
                // A null message still yields a LiveData that holds null, so downstream observers
                // receive a null value rather than nothing.
                if (message != null) {
                    // Content-type ordinal 5 is mapped from the shop-product query and ordinal 7
                    // from the survey query, each keyed by the message uuid alone. Every other
                    // content type is wrapped right away in a ChatMessageContent.
                    int ordinal = message.getContentType().ordinal();
                    if (ordinal != 5) {
                        if (ordinal != 7) {
                            liveData = (T) new MutableLiveData<>(new ChatMessageContent(message));
                        } else {
                            SurveyRepository surveyRepository = loader.surveyRepository;
                            List ids = Collections.singletonList(message.uuid);
                            liveData = (T) Transformations.map(surveyRepository.getSurveys(ids),
                                    new CallbackAdapter(message, 20));
                        }
                    } else {
                        ShopProductRepository shopProductRepository = loader.shopProductRepository;
                        List ids = Collections.singletonList(message.uuid);
                        liveData = (T) Transformations.map(shopProductRepository.getShopProducts(ids),
                                new FunctionAdapter(message, 15));
                    }
                } else {
                    liveData = (T) new MutableLiveData<>(null);
                }
                return liveData;
            }
            default:
                // Kinds 14 and 15, and any kind without a mapping branch, end here.
                throw new IllegalStateException("ActionRouter kind " + this.kind + " maps nothing");
        }
    }
}
