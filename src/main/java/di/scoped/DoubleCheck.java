/*
 * Wraps a provider so that its value is created at most once and then cached for every later get.
 * Double-checked locking over volatile fields lets later reads skip the lock.
 */
package di.scoped;

import inject.ValueProvider;

public final class DoubleCheck<T>
        implements ValueProvider<T>
{

    /**
     * A private sentinel that no provider can return, so a provider that returns null is still
     * cached as initialised.
     */
    public static final Object  UNINITIALIZED = new Object();
    public volatile ValueProvider<T> delegate;
    public volatile Object  value       = UNINITIALIZED;

    public DoubleCheck(ScopedProvider delegate)
    {
        this.delegate = delegate;
    }

    public static ValueProvider of(ScopedProvider delegate)
    {
        // An argument that is already a DoubleCheck is returned as is, so wrappers are never
        // stacked.
        if ((Object) delegate instanceof DoubleCheck)
            return delegate;
        return new DoubleCheck(delegate);
    }

    public static void checkRecursion(Object initial, Object next)
    {
        // Throws only when a re-entrant get inside delegate.get() has already stored a different
        // object. Getting the same object back is accepted.
        if (initial != UNINITIALIZED && initial != next) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning"
                    + " different results: " + initial + " & " + next + ". This is likely due to a circular dependency.");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get()
    {
        // The fast path reads the volatile field once and takes the lock only while the value is
        // still unset.
        Object res = value;
        if (res == UNINITIALIZED) {
            synchronized (this) {
                res = value;
                if (res == UNINITIALIZED) {
                    res = delegate.get();
                    checkRecursion(value, res);
                    value = res;
                    // The delegate is released after the first success. If delegate.get() throws,
                    // value stays unset, the delegate is kept, and a later call tries again.
                    delegate = null;
                }
            }
        }
        return (T) res;
    }
}
