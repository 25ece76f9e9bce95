/*
 * Looks up the registered reporter and queues exceptions for logging on the core's executor; a
 * null throwable only produces a warning.
 */
package crashlytics;

import android.util.Log;

import tb.a0;
import tb.g_2;
import tb.h_2;
import tb.t_2;
import tb.w_2;

public final class ErrorReporter {
  public final a0 core;
  public ErrorReporter(a0 core) {
    this.core = core;
  }
  public static ErrorReporter getInstance() {
    ErrorReporter errorReporter = gb.e_2.e().c(ErrorReporter.class);
    if (errorReporter != null) {
      return errorReporter;
    } else {
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
  }
  public final void recordException(Throwable throwable) {
    if (throwable == null) {
      Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", (Throwable)null);
    } else {
      w_2 logTask = this.core.h;
      Thread currentThread = Thread.currentThread();
      logTask.getClass();
      // The timestamp and thread are captured on the calling thread, so they reflect the moment of
      // the call rather than when the executor later runs the task.
      long time = System.currentTimeMillis();
      g_2 executor = logTask.e;
      t_2 exLogTask = new t_2(logTask,time,throwable,currentThread);
      executor.getClass();
      executor.a(new h_2(exLogTask));
    }
  }
}
