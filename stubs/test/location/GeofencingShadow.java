/*
 * STAND-IN for Google Play services' geofencing client in tests (a Robolectric shadow of
 * LocationServices.getGeofencingClient). The real client binds to Google Play services, which
 * Robolectric doesn't have. This one keeps the requests the app adds and removes in memory and
 * answers success. Use it with @Config(shadows = GeofencingShadow.class,
 * instrumentedPackages = "com.google.android.gms.location").
 */
package location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class GeofencingShadow {
    /** The requests added, in order, and how many removals were asked for. */
    public static final List<GeofencingRequest> added = new CopyOnWriteArrayList<>();
    public static final List<Object> removed = new CopyOnWriteArrayList<>();
    /** The PendingIntent each add gave, which Play services fills in with the event. */
    public static final List<PendingIntent> intents = new CopyOnWriteArrayList<>();

    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient() {
            @Override public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
                added.add(request);
                intents.add(intent);
                return Tasks.forResult(null);
            }
            @Override public Task<Void> removeGeofences(PendingIntent intent) {
                removed.add(intent);
                return Tasks.forResult(null);
            }
            @Override public Task<Void> removeGeofences(List<String> ids) {
                removed.add(ids);
                return Tasks.forResult(null);
            }
            @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                return null;
            }
        };
    }
}
