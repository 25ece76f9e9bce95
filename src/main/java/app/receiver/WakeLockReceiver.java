/*
 * Holds process-wide static state for receivers: a SparseArray of wake locks keyed by int, and a
 * reference counter that starts at 1.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakeLockReceiver extends BroadcastReceiver {
    public final static SparseArray<PowerManager.WakeLock> wakeLocks;
    public static int referenceCount;

    static {
        wakeLocks = new SparseArray<>();
        referenceCount = 1;
    }
}
