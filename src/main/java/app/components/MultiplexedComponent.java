/*
 * One class stands in for several small callbacks, and the kind fixed at construction picks the
 * behaviour. As a listener event, kind 0 calls onStarted and any other kind calls onStopped. As a
 * plain provider, it builds a HandlerThread named from kind. As a component factory, it returns
 * the main-thread executor, or hands the lookup to the installations or messaging registrar.
 */
package app.components;

import analytics.PlaybackAnalyticsListener;

import android.os.HandlerThread;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import common.ObjectHandler;

import components.ComponentLookup;
import components.ComponentProvider;
import components.LazyValue;

import executors.MainThreadExecutor;

import java.util.concurrent.ScheduledExecutorService;

import util.ListenerRegistry;

public final class MultiplexedComponent implements ObjectHandler, ComponentProvider, ListenerRegistry.Event {
    /**
     * Each method reads this value on its own terms. For example, 1 means onStopped in invoke but
     * the installations registrar in provide.
     */
    public final int kind;
    public MultiplexedComponent(int kind) {
        this.kind = kind;
    }

    /**
     * Only kind is kept; the event info, flag and argument are not stored.
     */
    public MultiplexedComponent(PlaybackAnalyticsListener.EventInfo eventInfo, boolean flag, int argument, int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object object) {
        switch (kind) {
            case 0:
                ((PlaybackAnalyticsListener) object).onStarted();
                break;
            default:
                ((PlaybackAnalyticsListener) object).onStopped();
        }
    }

    @Override
    public Object get() {
        // The name comes from a_2.q with kind and the prefix. The thread is created but not
        // started, so the caller must start it before using its looper.
        return new HandlerThread(com.google.android.exoplayer2.mediacodec.a_2.q(kind, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }

    @Override
    public Object provide(ComponentLookup lookup) {
        switch (kind) {
            case 0:
                LazyValue<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            case 1:
                return FirebaseInstallationsRegistrar.a(lookup);
            // Any kind other than 0 and 1 goes to the messaging registrar.
            default:
                return FirebaseMessagingRegistrar.a(lookup);
        }
    }
}
