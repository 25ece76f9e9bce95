package app.sync;

/**
 * The shared holder instance hands out a new CryptoUtil on every get().
 */
public final class SimpleServiceProvider implements dh.a_2 {

    public static final class SimpleServiceHolder {
        public static final SimpleServiceProvider instance = new SimpleServiceProvider();
    }

    @Override public final Object get() {
        return new CryptoUtil();
    }
}
