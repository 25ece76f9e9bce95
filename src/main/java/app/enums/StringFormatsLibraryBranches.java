package app.enums;

import contracts.ExecutorProvider;
import contracts.ObjectHandler;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import conversion.ObjectCaster;

import listeners.ListenerRegistry;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;

import display.Displayable;

import components.FunctionProvider;
import components.RequestContext2;

import state.StateHolder;

import tasks.TaskRunner;

import runtime.Intrinsics;

/**
 * The parts of StringFormats left out of the build, moved here unchanged (see README): branches only libraries used, whose types exist only under invented names
 */
public final class StringFormats implements ExecutorProvider, FunctionProvider, ObjectHandler, ListenerRegistry.ListenerCallback {

    /**
     * Appends whatever view.y() returns and gives back the whole builder content, including
     * anything already in it.
     */
    public static String appendViewText(RecyclerView view, StringBuilder stringBuilder) {
        stringBuilder.append(view.y());

        return stringBuilder.toString();
    }


    /**
     * Each Displayable is turned into text with String.valueOf, so a null object shows as "null"
     * and does not throw.
     */
    public static String concatFourParts(String str1, Displayable obj, String str2, Displayable obj2) {
        return str1 + obj + str2 + obj2;
    }

    // A value of 0 stands for a missing value
    public static void checkNotNull(String message, int value) {
        // Only an exact 0 is treated as missing; negative values pass the check.
        if (value == 0) {
            NullPointerException e = new NullPointerException(Intrinsics.i(message));
            // The exception is handed to Intrinsics.j before being thrown, so that step runs even
            // though the throw always follows.
            Intrinsics.j(Intrinsics.class.getName(), e);
            throw e;
        }
    }

    public static boolean getBooleanFlag(Flags.BooleanFlagField field, int id, String label) {
        // Unboxing the Boolean on return throws NullPointerException if field.get yields null. The
        // Intrinsics.e call sits before that point.
        Boolean value = field.get(id);
        Intrinsics.e(label, value);

        return value;
    }

    @Override
    public Object get() {
        // Each call builds a new StateHolder; nothing is cached or shared between calls.
        return new StateHolder();
    }

    @Override
    public Object create(RequestContext2 context2) {
        // Ignores the context and returns whatever ExecutorsRegistrar.c currently supplies.
        return ExecutorsRegistrar.c.get();
    }

    @Override
    public void invoke(Object runner) {
        // The cast throws ClassCastException when the argument is not a TaskRunner. Null passes
        // the cast and then fails on onEvent.
        TaskRunner taskRunner = (TaskRunner) runner;
        taskRunner.onEvent();
    }

    /**
     * The arguments are accepted but not stored.
     */
    public StringFormats(TaskRunner.TaskOptions options, boolean flag) {}

    @Override
    public Object apply(Object caster) {
        // The cast only checks the type; the same object comes back unchanged.
        return (ObjectCaster) caster;
    }
}
