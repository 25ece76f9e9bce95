/*
 * Carries one of several deferred actions as an integer kind plus two untyped arguments, so one
 * Runnable class can be posted anywhere and dispatched by kind when it runs. The first constructor
 * takes the kind explicitly; the second fixes it at 10 and stores a command together with its
 * task-future listener. run() casts arg1 and arg2 to the types its case expects, so the caller
 * must pair each kind with matching argument types. Kinds without a case of their own, including 4
 * and 10, reach the default branch, which runs a Runnable and settles a future.
 */
package app.ui2;

import android.graphics.Typeface;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.strictmode.Violation;

import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.player.ChatSource;
import app.player.CompositeItem;

import concurrent.SettableResult;
import events.Listener;
import events.Message;
import futures.TaskFuture;
import media.PeriodKey;
import platform.Platform;
import stats.Counters;
import strict.ViolationReporter;
import sync.ChatFragment;
import sync.TableTracker;
import util.CursorHelper;
import video.PlaybackListener;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public DispatchRunnable(Object arg1, int kind, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public DispatchRunnable(
            Runnable command, TaskFuture.Listener removeCommand) {
        // Kind 10 has no case of its own, so run() takes the default branch: arg2 is run and arg1
        // receives the outcome.
        this.kind = 10;
        this.arg1 = removeCommand;
        this.arg2 = command;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final SurveyAnswerClickListener.QueuedTask wrapper = (SurveyAnswerClickListener.QueuedTask) this.arg1;
                final Runnable command = (Runnable) this.arg2;
                wrapper.getClass();
                // scheduleNext sits in finally so the queue advances even when the command throws,
                // and the exception still propagates after it.
                try {
                    command.run();
                } finally {
                    wrapper.scheduleNext();
                }
                break;
            }
            case 1: {
                final g0.f.f_2 callback = (g0.f.f_2) this.arg1;
                final Typeface typeface = (Typeface) this.arg2;
                callback.d(typeface);
                break;
            }
            case 2: {
                final String str = (String) this.arg1;
                final Violation violation = (Violation) this.arg2;
                final ViolationReporter.Settings settings = ViolationReporter.defaultSettings;
                rh.i_2.f("$violation", violation);
                // Logs at error level, then rethrows the violation, so a kind-2 run never returns
                // normally.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            }
            case 3: {
                final ChatFragment chatFragment = (ChatFragment) this.arg1;
                final String[] strArr = (String[]) this.arg2;
                int defaultValue = ChatFragment.Defaults.value;
                rh.i_2.f("this$0", chatFragment);
                rh.i_2.f("$tables", strArr);
                {
                    final TableTracker tracker = chatFragment.tracker;
                    // Observers are handed a copy made by Arrays.copyOf, so later writes to the
                    // caller's array cannot reach them.
                    final String[] copyOf = Arrays.copyOf(strArr, strArr.length);
                    tracker.getClass();
                    rh.i_2.f("tables", copyOf);
                    // The loop runs while holding the observers' monitor, so code that also locks
                    // it cannot change the set mid-iteration.
                    synchronized (tracker.observers) {
                        for (Iterator<Map.Entry<TableTracker.Observer, TableTracker.ObserverEntry>> it = tracker.observers.iterator(); it.hasNext();) {
                            Map.Entry entry = (Map.Entry) it.next();
                            rh.i_2.e("(observer, wrapper)", entry);
                            TableTracker.Observer observer = (TableTracker.Observer) entry.getKey();
                            TableTracker.ObserverEntry wrapper = (TableTracker.ObserverEntry) entry.getValue();
                            observer.getClass();
                            // observers of the fragment itself are not notified
                            if (!(observer instanceof ChatFragment.SelfObserver)) {
                                wrapper.notifyTables(copyOf);
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                final com.google.android.exoplayer2.j_2 player = (com.google.android.exoplayer2.j_2) this.arg1;
                final com.google.android.exoplayer2.l_2.d_2 update = (com.google.android.exoplayer2.l_2.d_2) this.arg2;
                // H is reduced by the update's count c, and the update is applied only once H
                // reaches zero. For example, H = 2 and c = 1 leaves 1 and breaks. A second update
                // with c = 1 brings it to 0 and applies the state.
                final int pending = player.H - update.c;
                player.H = pending;
                final boolean hasDiscontinuity = update.d;
                if (hasDiscontinuity) {
                    player.I = update.e;
                    player.J = true;
                }
                if (update.f) {
                    player.K = update.g;
                }
                if (pending != 0) {
                    break;
                }
                final c0 newContent = update.b.content;
                // When the current content's p() is false but the new content's p() is true, j0
                // and k0 are reset to -1 and 0.
                if (!player.i0.content.p() && newContent.p()) {
                    player.j0 = -1;
                    player.k0 = 0L;
                }
                if (!newContent.p()) {
                    final List children = Arrays.asList(((CompositeItem) newContent).children);
                    // Requires one child per element of player.o, then assigns child i to element
                    // i's b field in order.
                    CursorHelper.check(children.size() == player.o.size());
                    for (int i = 0; i < children.size(); ++i) {
                        ((com.google.android.exoplayer2.j_2.d_2) player.o.get(i)).b = (c0) children.get(i);
                    }
                }
                // Stays at Long.MIN_VALUE + 1 unless a pending discontinuity finds a changed key
                // or start position.
                long position = -9223372036854775807L;
                final boolean pendingDiscontinuity = player.J;
                long finalPosition;
                boolean changed;
                if (pendingDiscontinuity) {
                    // changed is true when the key differs from i0's key or the start position
                    // differs from i0's position.
                    if (!update.b.key.equals(player.i0.key) || update.b.startPosition != player.i0.position) {
                        changed = true;
                    } else {
                        changed = false;
                    }
                    if (changed) {
                        if (!newContent.p() && !update.b.key.isInserted()) {
                            final long startPosition = update.b.startPosition;
                            final ChatSource source = update.b;
                            final PeriodKey key = source.key;
                            // After g is called with the period uid and player.n, n.J0 is added to
                            // the start. For example, a start of 5000 with J0 of 200 yields 5200.
                            newContent.g(key.uid, player.n);
                            position = startPosition + player.n.J0;
                        } else {
                            position = update.b.startPosition;
                        }
                        finalPosition = position;
                    } else {
                        finalPosition = position;
                    }
                } else {
                    finalPosition = position;
                    changed = false;
                }
                // J is cleared before q0 so the next batch starts without a pending discontinuity.
                player.J = false;
                player.q0(update.b, 1, player.K, false, changed, player.I, finalPosition, -1, false);
                break;
            }
            case 6: {
                final com.google.android.exoplayer2.audio.b_2.a_2 dispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) this.arg1;
                final Counters counters = (Counters) this.arg2;
                dispatcher.getClass();
                synchronized (counters) {

                }
                final com.google.android.exoplayer2.audio.b_2 listener = dispatcher.b;
                int apiLevel = Platform.apiLevel;
                // The counters are passed to the listener held in dispatcher.b through k.
                listener.k(counters);
                break;
            }
            case 7: {
                final DefaultDrmSessionManager.c_2 request = (DefaultDrmSessionManager.c_2) this.arg1;
                final com.google.android.exoplayer2.m_2 format = (com.google.android.exoplayer2.m_2) this.arg2;
                final DefaultDrmSessionManager manager = request.this$0;
                // Only when manager.p is nonzero and Y is false does it obtain X from manager.g on
                // looper t and add the request to manager.n. Otherwise the branch does nothing.
                if (manager.p != 0 && !request.Y) {
                    final Looper looper = manager.t;
                    looper.getClass();
                    request.X = manager.g(looper, request.c, format, false);
                    request.this$0.n.add(request);
                    break;
                }
                break;
            }
            case 8: {
                final PlaybackListener.Dispatcher dispatcher = (PlaybackListener.Dispatcher) this.arg1;
                final Counters counters = (Counters) this.arg2;
                {
                    final PlaybackListener listener = dispatcher.listener;
                    final int apiLevel = Platform.apiLevel;
                    listener.onStatsAvailable(counters);
                    break;
                }
            }
            case 9: {
                final Map.Entry entry = (Map.Entry) this.arg1;
                final Message message = (Message) this.arg2;
                ((Listener) entry.getKey()).receive(message);
                break;
            }
            default: {
                final Runnable runnable = (Runnable) this.arg2;
                final TaskFuture.Listener listener = (TaskFuture.Listener) this.arg1;
                // Exceptions from the runnable go to the callback's fail instead of leaving run.
                // Throwables that are not Exceptions still propagate.
                try {
                    runnable.run();
                    final TaskFuture future = ((TaskFuture.Callback) listener).this$0;
                    future.getClass();
                    final Object nullValue = SettableResult.NULL_VALUE;
                    // The compare-and-set from null means only a future with no result yet is set
                    // to NULL_VALUE and completed, and that completion happens at most once.
                    if (SettableResult.ATOMIC.compareAndSet(future, null, nullValue)) {
                        SettableResult.complete(future);
                    }
                } catch (final Exception ex) {
                    ((TaskFuture.Callback) listener).fail(ex);
                }
                break;
            }
        }
    }
}
