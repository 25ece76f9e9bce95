/*
 * Adapts an object that already exists to the ScopedProvider interface; get creates nothing and
 * returns the stored reference, which may be null.
 */
package di.scoped;

/**
 * 既存インスタンスから生成するFactoryクラス. <br>
 * getは毎回同じ既存instanceを返す.
 *
 *
 */
public final class InstanceFactory<t>
        implements ScopedProvider<t> {
    /**
     * Pre built instance
     */
    public final t instance;

    public InstanceFactory(t instance) {
        this.instance = instance;
    }

    @Override
    public t get() {
        return this.instance;
    }
}   // InstanceFactory
