/*
 * Logs "Error fetching settings." with the value of task.h() whenever m() returns false; the
 * result is always null.
 */
package crashlytics;

import android.util.Log;

import p9.a_2;
import p9.g_2;

public final class SettingsFetchContinuation implements a_2<Void, Object> {
  @Override
  public final Object f(g_2<Void> task) throws Exception {
    String message = "Error fetching settings.";
    if (!task.m()) {
      Log.e("FirebaseCrashlytics", message, task.h());
    }
    return null;
  }
}
