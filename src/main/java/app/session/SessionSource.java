/*
 * Contract for a session id: fetched as a PropertyRecord, read directly, or reset.
 */
package app.session;

import property.PropertyRecord;

public interface SessionSource {
    PropertyRecord<String> fetchSessionId();

    String getSessionId();

    void resetSession();
}
