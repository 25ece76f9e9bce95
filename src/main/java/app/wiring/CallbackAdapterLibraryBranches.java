package app.wiring;

import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.fragment.app.a0;
import androidx.lifecycle.Observer;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.y_2;
import androidx.viewpager.widget.ViewPager;

import adapters.SwitchingCallback;
import analytics.AnalyticsConnector;
import analytics.ListenerHandle;
import app.chat.message.ChatMessageDialog;
import app.chat.message.ChatViewModel;
import app.chat.settings.GroupSettingsFragment;
import app.chat.ui.ChatMessageContent;
import app.chat.ui.PurchasedItemContent;
import app.chat.ui.ShopStatus;
import app.model.Chat;
import app.model.ChatMessage;
import app.model.ImageMeta;
import app.model.User;
import app.profile.ImagesFailedCallback;
import app.profile.ImagesLoadedCallback;
import app.profile.ProfileImageLoader;
import app.sync.ShowService;
import app.tickets.PagerPageSelector;
import app.tickets.PurchasesAdapter;
import app.tickets.PurchasesFragment;
import app.tickets.ScrollToPageRunnable;
import app.tickets.SelectionListener;
import app.tickets.TicketPageChangeListener;
import app.tickets.TicketViewerFragment;
import app.tickets.pager.TicketListPagerAdapter;
import app.triggers.ImageKey;
import app.triggers.ImageType;
import app.triggers.MembershipChange;
import app.ui.DismissRunnable;
import app.ui.PagingSelector;
import app.ui.ProgressDialogFragment;
import callbacks.Receiver;
import collections.IterableUtils;
import collections.ListUtils;
import config.RemoteConfig;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigFile;
import content.Attachment;
import crash.AnalyticsBridge;
import crash.ConnectorListener;
import deferred.ComponentProvider;
import deferred.LazyComponent;
import events.EventReceiver;
import events.TimedEventLogger;
import functions.Transform;
import guard.SyncGuard;
import handlers.EventHandler;
import listeners.EventFlags;
import listeners.ListenerGroup;
import listeners.Sink;
import logging.CrashLogger;
import mapping.Mappings;
import messaging.ServiceBinding;
import messaging.TopicSync;
import navigation.NavigationBar;
import playback.PlaybackListener;
import runnables.IndexedRunnable;
import runtime.Checks;
import settings.SettingsFragment;
import store.MappingAdapter;
import store.Session;
import tasks.ChainStep;
import tasks.CompletionCallback;
import tasks.PendingResult;
import tasks.ResultMapper;
import tasks.SuccessCallback;
import tasks.TaskResults;

import com.google.android.exoplayer2.v_2;
import com.google.firebase.abt.AbtException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The branches of CallbackAdapter left out of the build (see README): those only libraries used,
 * and the app branches no app code constructs or whose classes are not in the tree.
 */
final class CallbackAdapterLibraryBranches
       implements SyncGuard.Section, ListenerGroup.FlushedEvent, ListenerGroup.Event, Sink,
        Mappings.Mapper, Receiver, LazyComponent.ReadyHandler, ResultMapper, SuccessCallback, CompletionCallback,
        ChainStep, Observer, Transform, NavigationBar.ItemListener {
    public final int switching_field;
    public final Object CallbackAdapter;

    CallbackAdapterLibraryBranches(Object obj, int i) {
        this.switching_field = i;
        this.CallbackAdapter = obj;
    }

    @Override
    public final void accept(Object obj) {
        Exception exception = (Exception) this.CallbackAdapter;
        ((com.google.android.exoplayer2.drm.c_2.a_2) obj).e(exception);
    }

    @Override
    public final Object apply(Object obj) {
        // Every key built in the default branch uses the user-profile image type.
        ImageType imageType = ImageType.USER_PROFILE;
        switch (this.switching_field) {
            default: {
                ProfileImageLoader loader = (ProfileImageLoader) this.CallbackAdapter;
                ProfileImageLoader.Request request = (ProfileImageLoader.Request) obj;
                Iterable users = request.users;
                // Presizes each list from the iterable when its size is known, else to 10.
                ArrayList list = new ArrayList<>(IterableUtils.sizeOrDefault(users, 10));
                for (User user : (Iterable<User>) users) {
                    list.add(new ImageKey(imageType, user.id));
                }
                Iterable otherUsers = request.otherUsers;
                ArrayList list1 = new ArrayList<>(IterableUtils.sizeOrDefault(otherUsers, 10));
                for (User user : (Iterable<User>) otherUsers) {
                    list1.add(new ImageKey(imageType, user.id));
                }
                // The other users' keys come first, then the request's users, so the loader sees
                // them in that order.
                ArrayList keys = ListUtils.concat(list1, list);
                y_2<List<ImageMeta>> liveData = new y_2<>();
                loader.imageRepository.loadImages(keys, null, new ImagesLoadedCallback(liveData),
                        new ImagesFailedCallback(liveData));
                // The returned live data is mapped per request, so each request gets its own
                // derived stream.
                return p0_2.D0(liveData, new MappingAdapter(request, 20));
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.CallbackAdapter;
        TopicSync topicSync = (TopicSync) obj;
        FirebaseMessaging.a_2 initState = messaging.g;
        boolean enabled;
        // The override and the default are read under the init-state lock so a concurrent change
        // cannot split the decision.
        synchronized (initState) {
            initState.a();
            Boolean override = initState.c;
            // An explicit override wins; only when it is null does the app-level default decide.
            enabled = override != null ? override.booleanValue() : messaging.a.k();
        }
        // Sync starts only when enabled and the store has at least one queued entry.
        if (enabled && topicSync.store.peek() != null) {
            boolean syncing;
            // The syncing flag is read under the TopicSync lock; a sync already running is not
            // started twice.
            synchronized (topicSync) {
                syncing = topicSync.syncing;
            }
            if (!syncing) {
                topicSync.startSync(0L);
            }
        }
    }

    @Override
    public final void onFlushed(Object obj, EventFlags flags) {
        com.google.android.exoplayer2.j_2 player = (com.google.android.exoplayer2.j_2) this.CallbackAdapter;
        v_2.c_2 listener = (v_2.c_2) obj;
        v_2 wrapped = player.f;
        listener.U(new v_2.b_2(flags));
    }

    @Override
    public final Object map(PendingResult result) {
        switch (this.switching_field) {
            case 9: {
                // Selector 9 only releases a waiting thread and ignores the result.
                CountDownLatch latch = (CountDownLatch) this.CallbackAdapter;
                latch.countDown();
                return null;
            }
            default: {
                RemoteConfig remoteConfig = (RemoteConfig) this.CallbackAdapter;
                boolean activated;
                if (result.succeeded()) {
                    ConfigCache cache = remoteConfig.activatedConfigs;
                    // Clearing the pending activation comes before deleting the stored file, so
                    // later reads do not see the removed data as pending.
                    synchronized (cache) {
                        cache.pending = TaskResults.completed(null);
                    }
                    ConfigFile file = cache.storage;
                    synchronized (file) {
                        file.context.deleteFile(file.fileName);
                    }
                    // A null result still counts as activated; only the experiment update is
                    // skipped.
                    if (result.result() != null) {
                        JSONArray experiments = ((ConfigContainer) result.result()).experiments;
                        // Without an A/B manager the experiments are not parsed at all.
                        if (remoteConfig.abtManager != null) {
                            try {
                                ArrayList list = RemoteConfig.parseExperiments(experiments);
                                remoteConfig.abtManager.update(list);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig",
                                        "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    activated = true;
                } else {
                    activated = false;
                }
                return activated;
            }
        }
    }

    @Override
    public final PendingResult next(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response =
                (com.google.firebase.remoteconfig.internal.a_2.a_3) this.CallbackAdapter;
        ConfigContainer container = (ConfigContainer) obj;
        // The incoming container is not used; the stored response is returned as an already
        // completed result.
        return TaskResults.completed(response);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.switching_field) {
            // Selector 3 passes the held list to the listener; every other selector fires a bare
            // event.
            case 3: {
                List list = (List) this.CallbackAdapter;
                ((v_2.c_2) obj).f0(list);
                return;
            }
            default:
                ((PlaybackListener) obj).onEvent();
                return;
        }
    }

    @Override
    public final void onReady(ComponentProvider provider) {
        AnalyticsBridge bridge = (AnalyticsBridge) this.CallbackAdapter;
        CrashLogger logger = CrashLogger.INSTANCE;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        SwitchingCallback eventCallback = new SwitchingCallback(connector, 4);
        ConnectorListener listener = new ConnectorListener();
        // The first registration uses the "clx" origin; "crash" is tried only if that returns
        // null.
        ListenerHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        // A null handle after both tries means another listener already holds the slot, and no
        // receiver is wired.
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            EventReceiver receiver = new EventReceiver();
            TimedEventLogger eventLogger = new TimedEventLogger(eventCallback, TimeUnit.MILLISECONDS);
            // Handlers registered before the connector was ready are replayed into the new
            // receiver, all under the bridge lock so none slip in between.
            synchronized (bridge) {
                for (EventHandler handler : (ArrayList<EventHandler>) bridge.handlers) {
                    receiver.register(handler);
                }
                listener.receiver = receiver;
                listener.logger = eventLogger;
                bridge.receiver = receiver;
                bridge.logger = eventLogger;
            }
        } else {
            logger.error("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final void onComplete(PendingResult result) {
        ServiceBinding.Request request = (ServiceBinding.Request) this.CallbackAdapter;
        request.completion.complete(null);
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switching_field) {
            case 17: {
                PurchasesFragment fragment = (PurchasesFragment) this.CallbackAdapter;
                List list = (List) obj;
                // A null list is ignored and leaves the fragment as it was.
                if (list != null) {
                    fragment.items = ListUtils.toArrayList(list);
                    PurchasesAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.items = list;
                        adapter.g();
                    }
                    ArrayList items = fragment.items;
                    ViewPager pager = (ViewPager) fragment.findCachedView(R.id.purchasesViewPager);
                    HorizontalScrollView container =
                            (HorizontalScrollView) fragment.findCachedView(R.id.purchasesPagingSelectorContainer);
                    // The paging selector is bound only when there are items; an empty list leaves
                    // it unbound.
                    if (!items.isEmpty()) {
                        PagerPageSelector pageSelector = new PagerPageSelector(pager);
                        PagingSelector pagingSelector = fragment.pagingSelector;
                        if (pagingSelector == null) {
                            Checks.throwUninitialized("pagingSelector");
                            throw null;
                        }
                        pagingSelector.bind(container, items, pageSelector, 0);
                    }
                    // The first item is auto-selected only once, when nothing was selected before.
                    if (fragment.selectedIndex == null && !list.isEmpty()) {
                        fragment.selectedIndex = 0;
                        SelectionListener selectionListener = fragment.selectionListener;
                        if (selectionListener != null) {
                            selectionListener.onSelected(((PurchasedItemContent) list.get(0)).item.getId());
                        }
                    }
                    Number pendingIndex = fragment.pendingIndex;
                    if (pendingIndex != null) {
                        int index = pendingIndex.intValue();
                        // A pending index outside the list, e.g. 3 for a list of 3, is dropped
                        // instead of scrolled to.
                        if (index >= 0 && index < list.size()) {
                            // Scrolling is posted so it runs after the pager has taken the new
                            // items.
                            fragment.handler.post(new ScrollToPageRunnable(fragment, index));
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final Object execute() {
        return ((Session) this.CallbackAdapter).snapshot();
    }
}