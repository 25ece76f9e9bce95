package app.events;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.y_2;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import app.chat.content.ChatContentLoader;
import app.chat.messages.ChatMessagesAdapter;
import app.chat.messages.ChatMessagesFragment;
import app.chat.messages.ScrollTarget;
import app.chat.ui.ChatItem;
import app.chat.ui.ChatMessageContent;
import app.chat.ui.PendingMessageItem;
import app.chat.ui.PurchasedItemContent;
import app.chat.ui.UserListItem;
import app.common.types.Pair2;
import app.model.ChatMessage;
import app.model.ImageMeta;
import app.model.User;
import app.sync.ShopProductRepository;
import app.sync.SurveyRepository;
import app.tickets.TicketListItem;
import app.tickets.TicketListItemComparator;
import app.tickets.TicketStatus;
import app.triggers.ImageType;
import app.users.UserListLoader;
import app.wiring.CallbackAdapter;
import app.wiring.FunctionAdapter;
import channel.CallResult;
import channel.PlatformChannel;
import checks.Checks;
import collections.IterableSizes;
import collections.Sorting;
import crashlytics.CrashlyticsRegistrar;
import crashlytics.logging.CrashLogEntry;
import crashlytics.logging.CrashLogRegistry;
import crashlytics.logging.CrashLogWriter;
import crashlytics.ndk.NativeComponent;
import crashlytics.ndk.NativeComponentHolder;
import crashlytics.reports.QueuedReport;
import deferred.ComponentProvider;
import deferred.DeferredComponent;
import listeners.ListenerList;
import logging.CrashlyticsLogger;
import mapping.Mapper;
import messaging.IntentCompletion;
import navigation.ListenerRegistry;
import platform.ChannelCall;
import plugins.PluginBinding;
import runners.TaskRunner;
import sessions.SessionTracker;
import tasks.TaskCompleteListener;
import tasks.TaskContinuation;
import tasks.TaskHandle;
import tasks.TaskResultSource;

import androidx.lifecycle.Observer;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;
import app.chat.message.ChatMessageDialog;
import app.chat.settings.ChatSettingsFragment;
import app.model.Show;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
/**
 * The branches of ActionRouter left out of the build (see README): those only libraries used, and
 * the app branches that need app classes not in the tree (the user list loader, the chat messages
 * list).
 */
final class ActionRouterLibraryBranches
        implements SurveyOpenClickListener.Callback, ListenerRegistry.ListenerCallback, MediaCodecUtil.e_2,
        ListenerList.Event, CrashLogRegistry, DeferredComponent.Handler, TaskContinuation, TaskCompleteListener,
        SessionTracker.Listener, Observer, Mapper, PlatformChannel.CallHandler, PluginBinding.Listener {
    public final int kind;
    public final Object target;

    ActionRouterLibraryBranches(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                SurveyOpenClickListener self = (SurveyOpenClickListener) this.target;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // The dropped-event rows are cleared before the upload time is stamped, both on
                // the database the caller passes in. The time is written into the SQL text as a
                // number.
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + self.clock.nowMs())
                        .execute();
                return null;
            }
            case 1: {
                Map map = (Map) this.target;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(0);
                    // Rows are grouped by the long in column 0, with each group's set created on
                    // first use. Keys are boxed Longs, so lookups must use Long as well.
                    Set entries = (Set) map.get(key);
                    if (entries == null) {
                        entries = new HashSet<>();
                        map.put(key, entries);
                    }
                    entries.add(new SurveyOpenClickListener.Entry(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
            default: {
                UserListLoader.AllUsers allUsers = (UserListLoader.AllUsers) this.target;
                Iterable imageMetaList = (List) obj;
                List<User> usersWithUnreadMessageList = allUsers.withUnreadMessages;
                List<User> usersWithoutUnreadMessageList = allUsers.withoutUnreadMessages;
                // The capacity is never below 16.
                int capacity = p0_2.E0(IterableSizes.collectionSizeOrDefault(imageMetaList, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap imageMetaMap = new LinkedHashMap<>(capacity);
                // When image keys repeat, the later meta replaces the earlier one but keeps the
                // position of the first insertion.
                for (Object element : imageMetaList) {
                    imageMetaMap.put(((ImageMeta) element).imageKey, element);
                }
                return new UserListLoader.Result(usersWithUnreadMessageList, usersWithoutUnreadMessageList,
                        imageMetaMap);
            }
        }
    }

    @Override
    public final int b(Object obj) {
        com.google.android.exoplayer2.m_2 format = (com.google.android.exoplayer2.m_2) this.target;
        com.google.android.exoplayer2.mediacodec.d_2 decoderInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        // The || short-circuits, so decoderInfo.c is only called after one of the two equality
        // checks on decoderInfo.b matches. The result is 1 only when both hold, otherwise 0.
        boolean mimeTypeMatches = decoderInfo.b.equals(format.Q0) || decoderInfo.b.equals(MediaCodecUtil.b(format));
        return mimeTypeMatches && decoderInfo.c(format, false) ? 1 : 0;
    }

    @Override
    public final void registerSink(CrashLogEntry sink) {
        CrashlyticsRegistrar self = (CrashlyticsRegistrar) this.target;
        // Locking on the registrar keeps the placeholder check, the recording and the forwarding
        // together for other code that locks the same object.
        synchronized (self) {
            // Entries are kept while the placeholder writer is still in place.
            if (self.delegate instanceof CrashLogWriter) {
                self.pendingEntries.add(sink);
            }
            self.delegate.registerSink(sink);
            return;
        }
    }

    @Override
    public final Object onComplete(TaskHandle task) {
        switch (this.kind) {
            case 8: {
                boolean enqueued;
                // The result is true whenever the report was enqueued, even if its file could not
                // be deleted. A failed deletion only logs a warning.
                if (task.isSuccessful()) {
                    QueuedReport report = (QueuedReport) task.getResult();
                    CrashlyticsLogger logger = CrashlyticsLogger.INSTANCE;
                    logger.debug(StringBuilders.withPrefix("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.sessionId()).toString());
                    File file = report.reportFile();
                    if (file.delete()) {
                        logger.debug(StringBuilders.withPrefix("Deleted report file: ").append(file.getPath())
                                .toString());
                    } else {
                        logger.warn(StringBuilders.withPrefix("Crashlytics could not delete report file: ")
                                .append(file.getPath()).toString(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    enqueued = false;
                }
                return enqueued;
            }
            default: {
                TaskResultSource source = (TaskResultSource) this.target;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception throws a NullPointerException here instead
                    // of leaving the source unsettled.
                    Objects.requireNonNull(exception);
                    source.setException(exception);
                }
                return null;
            }
        }
    }

    @Override
    public final void invoke(Object element) {
        switch (this.kind) {
            case 2: {
                com.google.android.exoplayer2.j_2.b_2 holder = (com.google.android.exoplayer2.j_2.b_2) this.target;
                ((com.google.android.exoplayer2.v_2.c_2) element).S(holder.this$0.O);
                return;
            }
            default:
                ((TaskRunner) element).runPending();
                return;
        }
    }

    @Override
    public final void onAnalyticsAvailable(ComponentProvider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) this.target;
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        holder.component.set((NativeComponent) provider.get());
    }

    @Override
    public final void onTaskComplete(TaskHandle task) {
        switch (this.kind) {
            case 11:
                // The intent is completed whether or not the task succeeded.
                IntentCompletion.complete((Intent) this.target);
                return;
            case 12: {
                ((ScheduledFuture) this.target).cancel(false);
                return;
            }
            default: {
                PlatformChannel.Reply reply = (PlatformChannel.Reply) this.target;
                if (task.isSuccessful()) {
                    reply.success(task.getResult());
                } else {
                    Throwable exception = task.getException();
                    // A failure replies with the error code firebase_core and the exception's
                    // message, or null when there is none.
                    reply.error(null, "firebase_core", exception != null ? exception.getMessage() : null);
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            default: {
                // Merges received messages into the displayed items: replaces an existing or pending
                // entry, otherwise inserts before the first newer message of the same group.
                ChatMessagesFragment fragment = (ChatMessagesFragment) this.target;
                List messagesList = (List) obj;
                // A null or empty list changes nothing, and the adapter is not refreshed.
                if (messagesList != null && !messagesList.isEmpty()) {
                    for (ChatMessageContent content : (List<ChatMessageContent>) messagesList) {
                        String messageId = content.chatMessage.id;
                        Iterator iterator = fragment.items.iterator();
                        int existingIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                existingIndex = -1;
                                break;
                            }
                            ChatItem item = (ChatItem) iterator.next();
                            if (item instanceof ChatMessageContent
                                    && Checks.areEqual(((ChatMessageContent) item).chatMessage.id, messageId)) {
                                break;
                            }
                            existingIndex++;
                        }
                        if (existingIndex > -1) {
                            // The existing entry is replaced with a copy only when it differs, so
                            // identical updates leave the list untouched.
                            if (!Checks.areEqual(content, (ChatItem) fragment.items.get(existingIndex))) {
                                fragment.items.set(existingIndex, content.copy());
                            }
                        } else {
                            int pendingIndex = -1;
                            // Only messages with status 4 are matched against pending items, by
                            // message id. Otherwise the search is skipped and pendingIndex stays
                            // -1.
                            if (content.chatMessage.status == 4) {
                                int index = 0;
                                for (ChatItem item : (ArrayList<ChatItem>) fragment.items) {
                                    if (item instanceof PendingMessageItem && Checks.areEqual(
                                            ((PendingMessageItem) item).pendingMessage.messageId,
                                            content.chatMessage.id)) {
                                        pendingIndex = index;
                                        break;
                                    }
                                    index++;
                                }
                            }
                            if (pendingIndex > -1) {
                                ChatItem item = (ChatItem) fragment.items.get(pendingIndex);
                                if (item instanceof PendingMessageItem) {
                                    PendingMessageItem pendingItem = (PendingMessageItem) item;
                                    // The pending item is attached before the copy below, so the
                                    // stored copy carries it.
                                    content.pendingItem = pendingItem;
                                    ScrollTarget scrollTarget = fragment.scrollTarget;
                                    boolean isScrollTarget = false;
                                    if (scrollTarget != null) {
                                        long localId = pendingItem.pendingMessage.localId;
                                        Long pendingLocalId = scrollTarget.pendingLocalId;
                                        if (pendingLocalId != null && localId == pendingLocalId.longValue()) {
                                            isScrollTarget = true;
                                        }
                                    }
                                    // The scroll target moves from the pending local id to the
                                    // received message id, so scrolling follows the item that
                                    // replaced it.
                                    if (isScrollTarget) {
                                        ScrollTarget currentTarget = fragment.scrollTarget;
                                        if (currentTarget != null) {
                                            currentTarget.pendingLocalId = null;
                                        }
                                        if (currentTarget != null) {
                                            currentTarget.messageId = messageId;
                                        }
                                    }
                                }
                                fragment.items.set(pendingIndex, content.copy());
                                continue;
                            }
                            // The insertion point is the first message in the same group created
                            // after the received one. For example, with [A t1, B t3, P], C at t2
                            // gives index 1, so the list becomes [A, C, B, P, ...].
                            Iterator newerIterator = fragment.items.iterator();
                            int insertIndex = 0;
                            while (true) {
                                if (!newerIterator.hasNext()) {
                                    insertIndex = -1;
                                    break;
                                }
                                ChatItem item = (ChatItem) newerIterator.next();
                                boolean isNewer;
                                if (item instanceof ChatMessageContent) {
                                    ChatMessage other = ((ChatMessageContent) item).chatMessage;
                                    ChatMessage received = content.chatMessage;
                                    isNewer = other.createdAt > received.createdAt && other.groupKey == received.groupKey;
                                } else {
                                    isNewer = false;
                                }
                                if (isNewer) {
                                    break;
                                }
                                insertIndex++;
                            }
                            Iterator pendingIterator = fragment.items.iterator();
                            int firstPendingIndex = 0;
                            while (true) {
                                if (!pendingIterator.hasNext()) {
                                    firstPendingIndex = -1;
                                    break;
                                }
                                if ((ChatItem) pendingIterator.next() instanceof PendingMessageItem) {
                                    break;
                                }
                                firstPendingIndex++;
                            }
                            // Insertion never goes past the first pending item. With no newer
                            // message it goes just before the first pending item, or is appended
                            // if there is none. For example, with [A t1, P, B t9], C at t5 finds B
                            // at 2, which is at or after P at 1, so C goes to index 1.
                            if (insertIndex <= -1 || firstPendingIndex != -1 && insertIndex >= firstPendingIndex) {
                                if (firstPendingIndex > -1) {
                                    insertIndex = firstPendingIndex;
                                } else {
                                    insertIndex = -1;
                                }
                            }
                            if (insertIndex > -1) {
                                fragment.items.add(insertIndex, content.copy());
                                continue;
                            }
                            fragment.items.add(content.copy());
                        }
                    }
                    ChatMessagesAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        ArrayList items = fragment.items;
                        // The adapter receives the fragment's own list rather than a snapshot.
                        // onItemsUpdated still runs when there is no adapter.
                        adapter.items = items;
                        adapter.refresh();
                    }
                    fragment.onItemsUpdated();
                }
                return;
            }
        }
    }
}