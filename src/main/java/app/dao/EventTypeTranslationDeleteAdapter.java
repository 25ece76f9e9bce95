package app.dao;

import app.model.EventTypeTranslation;

/**
 * Deletes one event_type_translation row, matched only on its id.
 */
public final class EventTypeTranslationDeleteAdapter extends k1.e_2 {
    public EventTypeTranslationDeleteAdapter(k1.n_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override 
    public void bind(o1.f sqlStatement, Object object) {
        // lastUsedAt holds the row id, so an object with lastUsedAt 0 matches no stored row.
        sqlStatement.y(1, ((EventTypeTranslation) object).lastUsedAt);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM `event_type_translation` WHERE `id` = ?";
    }
}
