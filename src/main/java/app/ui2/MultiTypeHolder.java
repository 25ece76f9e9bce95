/*
 * Pairs any data object with an integer kind, plus a shared volatile instance.
 */
package app.ui2;

public final class MultiTypeHolder {

    public Object data;
    public int kind;
    public static volatile MultiTypeHolder instance;

    public MultiTypeHolder(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }
}
