/*
 * Implements MeasurementApi on top of one AnalyticsCore. Setters and logging wrap their arguments
 * in a call object and hand it to execute. Most getters also pass a fresh ResultHolder into the
 * call, then read the answer from it with getString, passing 500 (50 for getAppInstanceId). The
 * conditional-property, user-property and max-property queries go to the core directly instead.
 * The trailing int on a shared call class, such as ImageService with 0 or 1, selects which
 * operation it runs.
 */
package app.service;

import android.os.Bundle;

import analytics.MeasurementCall;
import analytics.SetUserPropertyCall;
import analytics.UserDao;
import analytics.PropertyCall;
import analytics.ImageService;
import analytics.ResultHolder;
import analytics.LogEventCall;
import analytics.AnalyticsCore;

import java.util.List;
import java.util.Map;
import java.util.Random;

import measurement.MeasurementApi;

public final class AnalyticsService implements MeasurementApi {
    public final AnalyticsCore service;

    public AnalyticsService(final AnalyticsCore service) {
        this.service = service;
    }

    // MeasurementApi

    @Override
    public void logEvent(final String uid, final String key, final Bundle value) {
        // The final true goes to LogEventCall as is. The call is handed to execute, and nothing is
        // returned or awaited.
        this.service.execute(new LogEventCall(this.service, uid, key, value, true));
    }

    @Override
    public String getCurrentScreenName() {
        ResultHolder result = new ResultHolder();
        this.service.execute(new ImageService(this.service, result, 1));
        return result.getString(500L);
    }

    @Override
    public void setUserId(final String userId) {
        this.service.execute(new UserDao(this.service, userId, 1));
    }

    @Override
    public String getGmpAppId() {
        ResultHolder result = new ResultHolder();
        this.service.execute(new ImageService(this.service, result, 0));
        return result.getString(500L);
    }

    @Override
    public void clearConditionalUserProperty(final String uid) {
        this.service.execute(new PropertyCall(this.service, uid, 0));
    }

    @Override
    public String getCurrentScreenClass() {
        ResultHolder result = new ResultHolder();
        this.service.execute(new PropertyCall(this.service, result, 1));
        return result.getString(500L);
    }

    @Override
    public void setUserProperty(final String userId,
                                final String name,
                                final Bundle value) {
        this.service.execute(new SetUserPropertyCall(this.service, userId, name, value));
    }

    @Override
    public String getAppInstanceId() {
        ResultHolder result = new ResultHolder();
        this.service.execute(new MeasurementCall(this.service, result, 1));
        return result.getString(50L);
    }

    @Override
    public void setConditionalUserProperty(final Bundle value) {
        this.service.execute(new MeasurementCall(this.service, value, 0));
    }

    @Override
    public List getConditionalUserProperties(final String uid, final String key) {
        return this.service.getConditionalUserProperties(uid, key);
    }

    @Override
    public Map getUserProperties(final String userId,
                                 final String name,
                                 final boolean value) {
        return this.service.getUserProperties(userId, name, value);
    }

    @Override
    public long generateEventId() {
        ResultHolder result = new ResultHolder();
        this.service.execute(new UserDao(this.service, result, 2));
        // The reply is read as a bundle and unwrapped to a Long. The null case below is the only
        // fallback path.
        Long eventId = (Long) ResultHolder.unwrap(result.getBundle(500L), Long.class);
        long id;
        if (eventId == null) {
            // No answer in time: fall back to a locally generated id
            long nanoTime = System.nanoTime();
            long seed = nanoTime ^ System.currentTimeMillis();
            // The fallback adds a Random value, seeded by nanoTime XOR currentTimeMillis, to the
            // core's eventIdSequence. The sequence is pre-incremented, so it changes on every
            // fallback. For example, with the sequence at 4 it becomes 5, and id is the random
            // value plus 5, wrapping on long overflow.
            id = new Random(seed).nextLong() + ++this.service.eventIdSequence;
        } else {
            id = eventId;
        }
        return id;
    }

    @Override
    public int getMaxUserProperties(final String userId) {
        return this.service.getMaxUserProperties(userId);
    }
}
