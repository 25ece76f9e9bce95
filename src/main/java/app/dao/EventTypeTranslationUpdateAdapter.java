package app.dao;

import app.model.EventTypeTranslation;

/**
 * Rewrites every column of one row, found by the id held in lastUsedAt.
 */
public final class EventTypeTranslationUpdateAdapter extends k1.e_2 {
    public EventTypeTranslationUpdateAdapter(k1.n_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override 
    public void bind(o1.f sqlStatement, Object object) {
        // Slots 1 to 3 take the strings, with null bound as SQL NULL; slots 4 and 5 both take the
        // id.
        EventTypeTranslation eventTypeTranslation = (EventTypeTranslation) object;
        String str = eventTypeTranslation.eventType;
        if (str == null) {
            sqlStatement.N(1);
        } else {
            sqlStatement.l(1, str);
        }
        String str2 = eventTypeTranslation.label;
        if (str2 == null) {
            sqlStatement.N(2);
        } else {
            sqlStatement.l(2, str2);
        }
        String str3 = eventTypeTranslation.translation;
        if (str3 == null) {
            sqlStatement.N(3);
        } else {
            sqlStatement.l(3, str3);
        }
        // The same value is bound as the new id and in the WHERE clause, so this statement never
        // changes a row's id.
        sqlStatement.y(4, eventTypeTranslation.lastUsedAt);
        sqlStatement.y(5, eventTypeTranslation.lastUsedAt);
    }

    @Override 
    public String createQuery() {
        return "UPDATE OR ABORT `event_type_translation` SET `eventType` = ?,`label` = ?,`translation` = ?,`id` = ? WHERE `id` = ?";
    }
}
