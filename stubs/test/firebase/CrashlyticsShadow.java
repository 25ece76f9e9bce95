/*
 * STAND-IN for Firebase Crashlytics in tests (a Robolectric shadow). The real one needs the
 * Crashlytics Gradle plugin's build id and reports to Google's servers, which runs and tests here
 * must not call. It keeps what the app logs and records in memory. Use it with
 * @Config(shadows = CrashlyticsShadow.class, instrumentedPackages = "com.google.firebase.crashlytics").
 */
package firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(FirebaseCrashlytics.class)
public class CrashlyticsShadow {
    private static FirebaseCrashlytics instance;
    /** The log lines and recorded exceptions, in order. */
    public static final List<String> logged = new CopyOnWriteArrayList<>();
    public static final List<Throwable> recorded = new CopyOnWriteArrayList<>();

    @Implementation
    protected static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = Shadow.newInstanceOf(FirebaseCrashlytics.class);
        return instance;
    }

    @Implementation
    protected void log(String message) {
        logged.add(message);
    }

    @Implementation
    protected void recordException(Throwable throwable) {
        recorded.add(throwable);
    }
}
