/*
 * Injection provider that returns a new CryptoUtil on every get().
 */
package app.sync;

import app.util.CryptoUtil;

public final class SimpleServiceProvider implements javax.inject.Provider {

    public static final class SimpleServiceHolder {
        /**
         * Shared provider instance; the CryptoUtil objects it returns are not shared.
         */
        public static final SimpleServiceProvider instance = new SimpleServiceProvider();
    }

    @Override public final Object get() {
        return new CryptoUtil();
    }
}
