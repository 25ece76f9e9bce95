/*
 * Drains a cursor of failed events and records each row on the store as a dropped event. The kind
 * chosen at construction fixes the drop reason for every row.
 */
package app.events;

import android.database.Cursor;

import metrics.DroppedEvent;

public final class FailedEventsMarker implements SurveyOpenClickListener.Callback {
    public final int kind;
    public final SurveyOpenClickListener store;

    public FailedEventsMarker(SurveyOpenClickListener store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {
                SurveyOpenClickListener self = store;
                Cursor cursor = (Cursor) obj;
                // Column 0 is read as the int argument and column 1 as the message. Kind 0 records
                // MESSAGE_TOO_OLD, and any other kind, such as 1, records MAX_RETRIES_REACHED. The
                // method always returns null.
                while (cursor.moveToNext()) {
                    int i2 = cursor.getInt(0);
                    String message = cursor.getString(1);
                    self.recordDroppedEvent(i2, DroppedEvent.Reason.MESSAGE_TOO_OLD, message);
                }
                return null;
            }
            default: {
                SurveyOpenClickListener self = store;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    int i2 = cursor.getInt(0);
                    String message = cursor.getString(1);
                    self.recordDroppedEvent(i2, DroppedEvent.Reason.MAX_RETRIES_REACHED, message);
                }
                return null;
            }
        }
    }
}
