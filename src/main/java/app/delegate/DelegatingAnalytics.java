/*
 * Pass-through MeasurementApi. Each of its thirteen methods forwards its arguments unchanged to
 * the wrapped delegate and returns the delegate's result, with no caching, checks or state of its
 * own.
 */
package app.delegate;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

public final class DelegatingAnalytics extends AnalyticsBase {
    /**
     * Set once and never replaced. The constructor does not check it, so a null delegate surfaces
     * as a NullPointerException on the first call.
     */
    public final MeasurementApi delegate;

    public DelegatingAnalytics(MeasurementApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public List getConditionalUserProperties(String uid, String key) {
        return delegate.getConditionalUserProperties(uid, key);
    }

    @Override
    public long generateEventId() {
        // Nothing here catches, so any exception from the delegate reaches the caller unchanged.
        return delegate.generateEventId();
    }

    @Override
    public Map getUserProperties(String uid, String key, boolean flag) {
        return delegate.getUserProperties(uid, key, flag);
    }

    @Override
    public void setConditionalUserProperty(Bundle bundle) {
        delegate.setConditionalUserProperty(bundle);
    }

    @Override
    public void logEvent(String source, String event, Bundle bundle) {
        delegate.logEvent(source, event, bundle);
    }

    @Override
    public String getAppInstanceId() {
        // Return values, including null, go back exactly as the delegate gives them.
        return delegate.getAppInstanceId();
    }

    @Override
    public String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public void setUserId(String userId) {
        delegate.setUserId(userId);
    }

    @Override
    public void setUserProperty(String uid, String key, Bundle bundle) {
        delegate.setUserProperty(uid, key, bundle);
    }

    @Override
    public String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    @Override
    public void clearConditionalUserProperty(String uid) {
        delegate.clearConditionalUserProperty(uid);
    }

    @Override
    public int getMaxUserProperties(String uid) {
        return delegate.getMaxUserProperties(uid);
    }
}
