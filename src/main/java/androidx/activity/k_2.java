/*
 * Listener whose action depends on the kind given at construction. Kind 0 treats the content as an
 * OnBackPressedDispatcher and calls its c() only when SdkVersion.isSupported(), ignoring the
 * Boolean event's value. Any other kind passes the event as a Configuration to the content's
 * z_2.h.
 */
package androidx.activity;

import android.content.res.Configuration;

import androidx.fragment.app.z_2;

import callback.ValueListener;

import platform.SdkVersion;

public final class k_2 implements ValueListener {
    public final int a;
    public final Object b;

    public k_2(Object content, int kind) {
        this.a = kind;
        this.b = content;
    }

    @Override // callback.ValueListener
    public final void accept(Object event) {
        switch (this.a) {
            case 0:
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.b;
                Boolean bool = (Boolean) event;
                // getClass() on the dispatcher throws NullPointerException if the content is null.
                onBackPressedDispatcher.getClass();
                if (SdkVersion.isSupported()) {
                    onBackPressedDispatcher.c();
                    return;
                }
                return;
            default:
                z_2 receiver = (z_2) this.b;
                receiver.h((Configuration) event);
                return;
        }
    }
}
