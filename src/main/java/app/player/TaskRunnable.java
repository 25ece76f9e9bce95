/*
 * Runs one of several small callbacks chosen by the tag previous, with first and second cast to
 * the two operands that case expects. Most cases forward a value to a listener. The others deliver
 * a player message, swap a video surface, complete a one-time provide, apply thread settings
 * before running a task, or run work and route failures to a handler. A tag paired with operands
 * of the wrong types fails with ClassCastException when run.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.os.StrictMode;
import android.util.Pair;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;

import ob.h_2$a;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(); a value without its own case takes the default branch.
     */
    public final int previous;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, int previous, Object second) {
        this.previous = previous;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.previous) {
            case 0: {
                com.google.android.exoplayer2.l_2 playerInternal = (com.google.android.exoplayer2.l_2) this.first;
                com.google.android.exoplayer2.w_2 message = (com.google.android.exoplayer2.w_2) this.second;
                playerInternal.getClass();
                try {
                    // takes the message's monitor once before delivering it
                    synchronized (message) {
                    }
                    try {
                        // b(true) runs in finally, so the message is marked even when delivery
                        // throws; an ExoPlaybackException is then logged and rethrown wrapped in a
                        // RuntimeException.
                        message.a.o(message.d, message.e);
                    } finally {
                        message.b(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    g8.m_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                com.google.android.exoplayer2.s_2.a_2 sourceListener = (com.google.android.exoplayer2.s_2.a_2) this.first;
                Pair pair = (Pair) this.second;
                // Forwards the Pair's Integer and id to a0 on the object reached through the
                // listener's this$0.h.
                sourceListener.this$0.h.a0((Integer) pair.first, (r7.o_2.b_2) pair.second);
                return;
            }
            case 2: {
                com.google.android.exoplayer2.audio.b_2.a_2 audioListener = (com.google.android.exoplayer2.audio.b_2.a_2) this.first;
                String text = (String) this.second;
                int ignored = g8.b0_2.a_5;
                // Cases 2, 3, 5 and 6 each pass second straight to a method on the listener's b.
                audioListener.b.g(text);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.audio.b_2.a_2 audioListener = (com.google.android.exoplayer2.audio.b_2.a_2) this.first;
                t6.e_2 counters = (t6.e_2) this.second;
                int ignored = g8.b0_2.a_5;
                audioListener.b.n(counters);
                return;
            }
            // The listener's a and b fields become the arguments to K, called on second.
            case 4: {
                com.google.android.exoplayer2.drm.c_2.a_2 drmListener = (com.google.android.exoplayer2.drm.c_2.a_2) this.first;
                ((com.google.android.exoplayer2.drm.c_2) this.second).K(drmListener.a, drmListener.b);
                return;
            }
            case 5: {
                h8.o_2.a_2 videoListener = (h8.o_2.a_2) this.first;
                String text = (String) this.second;
                int ignored = g8.b0_2.a_5;
                videoListener.b.d(text);
                return;
            }
            case 6: {
                h8.o_2.a_2 videoListener = (h8.o_2.a_2) this.first;
                Exception exception = (Exception) this.second;
                int ignored = g8.b0_2.a_5;
                videoListener.b.w(exception);
                return;
            }
            case 7: {
                i8.j_2 view = (i8.j_2) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                SurfaceTexture oldTexture = view.O0;
                Surface oldSurface = view.P0;
                // The new texture and surface are stored and every listener gets the new surface
                // before the old texture and surface are released.
                Surface newSurface = new Surface(surfaceTexture);
                view.O0 = surfaceTexture;
                view.P0 = newSurface;
                for (i8.j_2.b_2 listener : view.c) {
                    listener.f(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            }
            case 8: {
                nb.p_2 provider = (nb.p_2) this.first;
                kc.b_2 delegate = (kc.b_2) this.second;
                // Only allowed while b still equals nb.p_2.d; a second call throws. Under the lock
                // the pending handler is taken and cleared and delegate is stored, then handler.j
                // runs outside the lock.
                if (provider.b != nb.p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                kc.a_2.a_3 handler;
                synchronized (provider) {
                    handler = provider.a;
                    provider.a = null;
                    provider.b = delegate;
                }
                handler.j(delegate);
                return;
            }
            case 9: {
                ob.a_2 threadSettings = (ob.a_2) this.first;
                Runnable runnable = (Runnable) this.second;
                // The priority and, when present, the StrictMode policy apply to the current
                // thread before the wrapped runnable runs on it.
                android.os.Process.setThreadPriority(threadSettings.c);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 10: {
                Runnable task = (Runnable) this.first;
                ob.h_2.b_2 errorHandler = (ob.h_2.b_2) this.second;
                // An Exception from the task goes to the handler instead of propagating; an Error
                // is not caught here.
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    ((h_2$a) errorHandler).a(e);
                    return;
                }
            }
            default: {
                qc.p_2 source = (qc.p_2) this.first;
                p9.h_2 completion = (p9.h_2) this.second;
                source.getClass();
                // Passes the result of source.a() to completion.a; if either call throws an
                // Exception, it goes to q on completion's field a instead.
                try {
                    completion.a(source.a());
                    return;
                } catch (Exception e) {
                    completion.a.q(e);
                    return;
                }
            }
        }
    }
}
