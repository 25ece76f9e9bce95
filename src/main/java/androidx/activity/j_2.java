/*
 * Holds an enabled flag, an optional listener told of every change made through b, and a
 * copy-on-write list of a_2 entries; subclasses supply a().
 */
package androidx.activity;

import callback.ValueListener;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class j_2 {
    public boolean a;
    public ValueListener<Boolean> c;
    public CopyOnWriteArrayList<a_2> b = new CopyOnWriteArrayList<>();

    public j_2(boolean enabled) {
        this.a = enabled;
    }

    public abstract void a();

    public final void b(boolean enabled) {
        this.a = enabled;
        ValueListener<Boolean> callback = this.c;
        if (callback != null) {
            callback.accept(Boolean.valueOf(enabled));
        }
    }
}
