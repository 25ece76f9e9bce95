package app.enums;

import androidx.fragment.app.FragmentManager;
import app.analytics.TrackingMappings;
import app.events.ListenerRegistry;
import app.events.Logger;

/**
 * The parts of ConstantMappings left out of the build, moved here unchanged (see README): branches only libraries used, whose types exist only under invented names
 */
final class ConstantMappingsLibraryBranches {

    public static HashMap newClassMap(Class cls, app.registry.TypeHandler handler) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, handler);
        return hashMap;
    }


    /**
     * This constructor ignores all three arguments, so an instance built this way behaves exactly
     * like one from the no-argument constructor.
     */
    public ConstantMappings(app.tasks.TaskRunner.Context context, com.google.android.exoplayer2.p_2 source, int flags) {}



    /**
     * Runs when the registry delivers an event. The argument must be an app.tasks.TaskRunner,
     * because it is cast without a check and anything else throws ClassCastException before
     * onEvent is reached.
     */
    @Override
    public void invoke(Object obj) {
        ((app.tasks.TaskRunner) obj).onEvent();
    }
}
