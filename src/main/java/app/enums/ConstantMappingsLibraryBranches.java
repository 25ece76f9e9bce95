package app.enums;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import app.analytics.TrackingMappings;
import app.events.ListenerRegistry;
import app.events.Logger;

/**
 * The parts of ConstantMappings left out of the build, moved here unchanged (see README): branches only libraries used, whose types exist only under invented names
 */
public final class ConstantMappings implements MediaCodecSelector, ListenerRegistry.Event {
    public static void logMessage(String infoCode, String errorInfo, String exception) {
        Logger.log(exception, infoCode + errorInfo);
    }

    /**
     * Applies a 1-based view-state code to a view. The codes are 1 to remove it from its parent, 2
     * for VISIBLE, 3 for GONE and 4 for INVISIBLE, the same numbering as visibilityStateToString.
     * Code 0 throws, and any other unknown code is ignored.
     */
    public static final void applyVisibilityChange(int state, View view) {
        if (state == 0) {
            throw null;
        }
        switch (state) {
            case 1:
                // Removal needs the parent as a ViewGroup. A view that is already detached is left
                // as it is, without logging.
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    // Verbose logging is gated on the FragmentManager logging level, so these
                    // messages appear only when that logging is enabled.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                    }
                    viewGroup.removeView(view);
                    return;
                }
                return;
            case 2:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                // 0, 8 and 4 are the platform values View.VISIBLE, View.GONE and View.INVISIBLE.
                view.setVisibility(0);
                return;
            case 3:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(8);
                return;
            case 4:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(4);
                return;
            default:
                return;
        }
    }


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
