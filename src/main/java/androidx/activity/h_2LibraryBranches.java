package androidx.activity;

import events.ListenerWrapper;
import events.SecureRandomHolder;
import events.TaskRunner;
import functional.ExecutorProvider;
import functional.ObjectHandler;

/**
 * The parts of h_2 left out of the build, moved here unchanged (see README): branches only libraries used, whose types exist only under invented names
 */
final class h_2LibraryBranches {

    public h_2(int n, TaskRunner.Params params, boolean z) {}


    @Override
    public Object get() {
        // Twelve random bytes encode to exactly 16 Base64 characters with no padding.
        byte[] array = new byte[12];
        SecureRandomHolder.random.nextBytes(array);
        // Flags 10 are NO_WRAP (2) plus URL_SAFE (8), so the result has no line break and uses '-'
        // and '_' in place of '+' and '/'.
        return Base64.encodeToString(array, 10);
    }


    /**
     * The argument must be a TaskRunner; anything else fails the cast.
     */
    @Override
    public void invoke(Object p1) {
        ((TaskRunner) p1).run();
    }


    /**
     * The argument must be a ListenerSource; each call builds a new wrapper.
     */
    @Override
    public Object apply(Object obj) {
        return new ListenerWrapper((ListenerSource) obj);
    }

}
