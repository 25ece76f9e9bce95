package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A result handler the Java screens write as an anonymous class; it is also the function the
 * services take, so it can be handed to them as it is.
 */
public interface Callback extends Function1<Object, Unit> {

    void onResult(Object value);

    @Override
    default Unit invoke(Object value) {
        onResult(value);
        return Unit.INSTANCE;
    }
}
