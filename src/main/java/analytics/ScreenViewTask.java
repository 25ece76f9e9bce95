/*
 * Task that reports a screen view for one activity, with its screen name and class, to the owner's
 * tracker, passing the activity wrapped in an ObjectWrapper and the timestamp inherited from
 * ScreenTask.
 */
package analytics;

import android.app.Activity;
import android.os.RemoteException;
import common.Preconditions;
import dynamic.ObjectWrapper;

public final class ScreenViewTask extends ScreenTask {
    public final AnalyticsCore owner;

    public final Activity activity;

    public final String screenName;
    public final String screenClass;

    public ScreenViewTask(
            AnalyticsCore owner,
            Activity activity,
            String screenName,
            String screenClass) {
        super(owner, true);
        this.owner = owner;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void sendScreenView() throws RemoteException {
        // The tracker is read when the task runs, not when it is built, so a tracker attached to
        // the owner after construction is still used.
        ScreenTracker tracker = owner.tracker;
        Preconditions.checkNotNull(tracker);
        tracker.setCurrentScreen(new ObjectWrapper<>(activity),
                screenName, screenClass, timestamp);
    }
}
