/*
 * Shared session-state supplier: a SessionClock wrapped by MemoizingSupplier, then by
 * DateConverter.memoize; get passes through that chain.
 */
package analytics;

import util.DateConverter;

public final class SessionSupplier implements Supplier {
    public final Supplier delegate;
    public static final SessionSupplier INSTANCE = new SessionSupplier();

    public SessionSupplier() {
        SessionClock clock = new SessionClock();
        MemoizingSupplier memoized = new MemoizingSupplier(clock);
        delegate = DateConverter.memoize(memoized);
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the chain yields anything but SessionState.
        return (SessionState)delegate.get();
    }
}
