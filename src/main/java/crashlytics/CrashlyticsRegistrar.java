package crashlytics;

import java.util.ArrayList;

import app.wiring.CallbackAdapter;

public final class CrashlyticsRegistrar {
  public volatile sb.b_2 crashLogger = new sb.c_2();
  public final ArrayList listeners = new ArrayList();
  public volatile rb.a_2 analyticsSink = new c3.b_2();
  /**
   * The cast means any implementation of the deferred other than nb.p_2 fails here with
   * ClassCastException.
   */
  public CrashlyticsRegistrar(kc.a_2<kb.a_2> analyticsDeferred) {
    // Register a callback for when the analytics dependency becomes available.
    nb.p_2 provider = (nb.p_2) analyticsDeferred;
    provider.a(new CallbackAdapter(this, 8));
  }
}
