/*
 * Routes analytics messages: the message is logged only when the FirebaseCrashlytics tag allows
 * level 2 (Log.VERBOSE), then a named event's params go to clxHandler or defaultHandler; if the
 * chosen handler is null, the event is dropped.
 */
package crashlytics;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

public final class CrashlyticsAnalyticsListener implements kb.a_2.a_3 {
  public rb.b_2 defaultHandler;
  public rb.b_2 clxHandler;
  @Override
  public final void a(int messageCode, Bundle extras) {
    String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", messageCode, extras);
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    // Messages without a name are logged but never forwarded.
    String eventName = extras.getString("name");
    if (eventName != null) {
      Bundle params = extras.getBundle("params");
      if (params == null) {
        // A missing params bundle becomes an empty one, so the origin check below never reads from
        // null.
        params = new Bundle();
      }
      // Events whose origin is "clx" go to the dedicated handler.
      rb.b_2 handler;
      if ("clx".equals(params.getString("_o"))) {
        handler = clxHandler;
      } else {
        handler = defaultHandler;
      }
      if (handler != null) {
        handler.a(params, eventName);
      }
    }
  }
}
