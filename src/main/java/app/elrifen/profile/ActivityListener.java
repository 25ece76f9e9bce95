/*
 * Holds an ElriFen client and an activity as a client listener, keeping both references without
 * adding any behavior.
 */
package app.elrifen.profile;

import android.app.Activity;

public final class ActivityListener implements ElriFenClient.ClientListener {
    public final ElriFenClient client;
    public final Activity activity;

    public ActivityListener(ElriFenClient elriFenClient, Activity activity) {
        this.client = elriFenClient;
        this.activity = activity;
    }
}
