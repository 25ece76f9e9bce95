/*
 * Supplies one of five objects, chosen by the kind fixed at construction: the CloserApiClient
 * built from the module's context, a geofence, photo filter or user API facade, or the
 * application's default SharedPreferences. Each get() builds a new client or facade, and
 * AppComponentImpl wraps every instance of this class in DoubleCheck so each kind is created once.
 */
package app.di;

import android.content.SharedPreferences;

import com.garnoro.close.api.CloserApiClient;
import com.garnoro.close.api.facade.GeofenceApiFacade;
import com.garnoro.close.api.facade.PhotoFilterApiFacade;
import com.garnoro.close.api.facade.UserApiFacade;

import javax.inject.Provider;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

/** Provides the API client, facade or preferences selected by {@code kind}. */
public final class ApiServiceProvider implements Provider {
    public final int kind;
    public final AppModule module;

    public ApiServiceProvider(AppModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public Object get() {
        // Any kind other than 0 to 3 falls to the default branch and yields a UserApiFacade;
        // AppComponentImpl passes 4 to get it.
        switch (this.kind) {
            case 0:
                return new CloserApiClient(this.module.context);
            case 1:
                // getClass() is called only so that a null module throws NullPointerException
                // before the facade is built.
                this.module.getClass();
                return new GeofenceApiFacade();
            case 2:
                this.module.getClass();
                return new PhotoFilterApiFacade();
            case 3: {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.module.application);
                // Throws with the given message if the preferences lookup returned null, so get()
                // never hands out null here.
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(application)");
                return sharedPreferences;
            }
            default:
                this.module.getClass();
                return new UserApiFacade();
        }
    }
}
