package app.player;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.garnoro.close.R;

import analytics.e4_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The library branches of Registry (a fragment-tab handler map, Play services' geofencing call and
 * resource reader, a task completion list), moved verbatim (the constructors keep Registry's
 * name) and left out of the build; see README.
 */
public final class Registry implements q8.j_2, f9.b0_2, p9.c_2, javax.inject.Provider {
    public Object primary;
    public Object secondary;

    /**
     * 3 builds a tab-type handler map with a default handler; 7 builds a list log with a Bundle;
     * any other value leaves both slots null.
     */
    public Registry(int n) {
        if (n != 3) {
            if (n != 7) {
                return;
            }
            primary = new ArrayList();
            secondary = new Bundle();
            return;
        }
        primary = new HashMap();
        secondary = new f9.c0();
        // Map.put keeps the last handler registered for a key, so later registrations override
        // earlier ones for shared ids.
        registerHandler(new f9.v_2(0));
        registerHandler(new f9.x_2(0));
        registerHandler(new f9.y_2(0));
        registerHandler(new f9.y_2(1));
        registerHandler(new f9.y_2(2));
        registerHandler(new f9.v_2(1));
        registerHandler(new f9.x_2(1));
    }

    public Registry(Context context) {
        r8.l_2.h(context);
        Resources res = context.getResources();
        this.primary = res;
        // The package is read from a known resource so getStringResource looks names up in that
        // same package.
        this.secondary = res.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public Registry(kc.b_2 source) {
        this.secondary = Collections.synchronizedMap(new HashMap());
        this.primary = source;
    }

    @Override
    public final androidx.fragment.app.h0_2 a(f9.p_2 screen) {
        androidx.fragment.app.h0_2 base = (androidx.fragment.app.h0_2) this.primary;
        androidx.fragment.app.h0_2 derived = base.k();
        derived.o((String) this.secondary, screen);
        return derived;
    }

    @Override
    public final void d(com.google.android.gms.common.api.a_2.e_2 client, p9.h_2 completion) {
        try {
            i9.c_2 request = (i9.c_2) this.primary;
            PendingIntent pendingIntent = (PendingIntent) this.secondary;
            e9.h_2 locationClient = (e9.h_2) client;
            locationClient.getClass();
            r8.l_2.i(request, "geofencingRequest can't be null.");
            r8.l_2.i(pendingIntent, "PendingIntent must be specified.");
            ((e9.m_2) locationClient.v()).n(request, pendingIntent, new e9.g_2(completion));
        } catch (Throwable th) {
            // sneakyThrow passes any Throwable through unchanged, checked ones included.
            throw sneakyThrow(th);
        }
    }


    public final f9.p_2 resolveFragment(androidx.fragment.app.h0_2 manager, f9.p_2 fragment) {
        e4_2.c(manager);
        if (fragment instanceof f9.q_2) {
            f9.q_2 screen = (f9.q_2) fragment;
            ArrayList list = screen.X;
            String tabType = screen.c;
            // Tab types with no registered handler fall back to the default in secondary.
            f9.w_2 handler = ((Map) this.primary).containsKey(tabType) ? (f9.w_2) ((Map) this.primary).get(tabType) : (f9.c0) this.secondary;
            return handler.a(tabType, manager, list);
        }
        return fragment;
    }

    public final void registerHandler(f9.w_2 handler) {
        // Each entry is keyed by its int c in decimal, e.g. 12 becomes "12".
        Iterator it = ((ArrayList) handler.a).iterator();
        while (it.hasNext()) {
            f9.d0_2 entry = (f9.d0_2) it.next();
            String id = Integer.valueOf(entry.c).toString();
            Object tabType = id.toString();
            ((Map) this.primary).put(tabType, handler);
        }
    }

    @Override
    public final void k(p9.g_2 task) {
        ya.p_2 owner = (ya.p_2) this.primary;
        p9.h_2 completion = (p9.h_2) this.secondary;
        // Removal is done under owner.f, the lock guarding owner.e.
        synchronized (owner.f) {
            owner.e.remove(completion);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final String getStringResource(String aResourceName) {
        int resId = ((Resources) this.primary).getIdentifier(aResourceName, "string", (String) this.secondary);
        // getIdentifier returns 0 for an unknown name, reported here as null.
        if (resId == 0) {
            return null;
        } else {
            return ((Resources) this.primary).getString(resId);
        }
    }
}
