/*
 * When enabled, call() builds a y_2 from the core and the settings provider, pairs it with a new
 * h_2 inside an n0_2, and submits that to the core's m executor without waiting for it; when
 * disabled, it does nothing.
 */
package crashlytics;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import p9.h_2;

import tb.a0;
import tb.n0_2;
import tb.o0_2;
import tb.y_2;

import ac.d_2;

public final class SettingsLoadTask implements Callable {
  public final a0 core;
  public final d_2 settingsProvider;
  public final boolean enabled;
  public SettingsLoadTask(boolean enabled, a0 core, d_2 sessionDataProviders) {
    this.enabled = enabled;
    this.core = core;
    this.settingsProvider = sessionDataProviders;
  }
  @Override
  public final Object call() throws Exception {
    if (this.enabled) {
      a0 core = this.core;
      d_2 sessionDataProviders = this.settingsProvider;
      Executor executor = core.m;
      y_2 task = new y_2(core,sessionDataProviders);
      ExecutorService executorService = o0_2.a;
      h_2 completionSource = new h_2<>();
      // Run the request on the core's executor.
      executor.execute(new n0_2(task,completionSource));
    }
    // The result is null whether or not work was submitted.
    return null;
  }
}
