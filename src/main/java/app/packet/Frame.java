/*
 * Mutable message holder with a name, numeric type, generic payload, ack id and flags; every
 * constructor sets ackId to -1, and the no-argument one also sets type to -1.
 */
package app.packet;

public final class Frame<T> {
    public String name;
    public int type;
    public T payload;
    public int ackId;
    public int flags;

    public Frame() {
        type = -1;
        ackId = -1;
    }

    public Frame(int type) {
        ackId = -1;
        this.type = type;
    }

    public Frame(int type, T payload) {
        ackId = -1;
        this.type = type;
        this.payload = payload;
    }
}
