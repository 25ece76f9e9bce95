/*
 * Wraps a component's f field so each d call runs inside an Android trace section named traceName.
 * The section is ended in finally, so it closes even when the delegate throws.
 */
package trace;

import android.os.Trace;

import nb.e_2;
import nb.r_2;

public final class TracingInterceptor implements e_2 {

    public final String traceName;
    public final nb.b_2 delegate;

    public TracingInterceptor(String traceName, nb.b_2 delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public Object d(r_2 requestContext) {
        try {
            Trace.beginSection(traceName);
            return delegate.f.d(requestContext);
        } finally {
            Trace.endSection();
        }
    }
}
