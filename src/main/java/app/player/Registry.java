/*
 * Serves two roles depending on how it is built. After Registry(7), the put methods record each
 * property twice: as a "name-value" string in the primary list and as a typed entry in the
 * secondary Bundle. After the two-argument constructor with two Providers, get() builds a
 * PhoneContactsLoader from them.
 */
package app.player;

import android.app.Application;
import android.os.Bundle;

import app.sync.AppUserService;
import app.sync.PhoneContactsLoader;

import java.util.ArrayList;

public final class Registry implements javax.inject.Provider {
    public Object primary;
    public Object secondary;

    /**
     * 7 builds a list log with a Bundle: an analytics event's properties, which Tracker sends (3,
     * the tab-type handler map, is in RegistryLibraryBranches); any other value leaves both slots
     * null.
     */
    public Registry(int n) {
        if (n != 7) {
            return;
        }
        primary = new ArrayList();
        secondary = new Bundle();
    }

    /**
     * Used for get(), where both arguments must be javax.inject.Provider instances.
     */
    public Registry(Object before, Object after) {
        this.primary = before;
        this.secondary = after;
    }

    /**
     * The put methods need primary to be an ArrayList and secondary a Bundle; after Registry(n)
     * with n other than 7, both are null and the casts lead to NullPointerException. Here key,
     * checked as valueName, only goes into the list string, and value, checked as keyName, is the
     * Bundle key.
     */
    public final void putLong2(long time, String key, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "valueName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "keyName");
        ((ArrayList) this.primary).add(key + "-" + time);
        ((Bundle) this.secondary).putLong(value, time);
    }

    /**
     * Unlike putLong2 and putString, no argument is checked here.
     */
    public final void putInt(String key, int time, String value) {
        ((ArrayList) this.primary).add(key + "-" + time);
        ((Bundle) this.secondary).putInt(value, time);
    }

    /**
     * str is both appended after the dash and stored under value; for example, key "tab" with str
     * "home" adds "tab-home" to the list.
     */
    public final void putString(String key, String value, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "valueName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "keyName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "value");
        ((ArrayList) this.primary).add(key + "-" + str);
        ((Bundle) this.secondary).putString(value, str);
    }

    public final void putBoolean(String key, String str, boolean value) {
        ((ArrayList) this.primary).add(key + "-" + value);
        ((Bundle) this.secondary).putBoolean(str, value);
    }

    @Override
    public final Object get() {
        // Each call fetches from both providers in order and returns a new loader.
        Application application = (Application) ((javax.inject.Provider) this.primary).get();
        AppUserService userService = (AppUserService) ((javax.inject.Provider) this.secondary).get();
        return new PhoneContactsLoader(application, userService);
    }
}
