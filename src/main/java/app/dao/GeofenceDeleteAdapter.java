package app.dao;

import app.model.GeofenceEntity;

/**
 * Removes one geofence row by its table id.
 */
public final class GeofenceDeleteAdapter extends k1.e_2 {
    public GeofenceDeleteAdapter(k1.n_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override 
    public void bind(o1.f sqlStatement, Object object) {
        // Only localId is bound; when it is 0 no stored row matches and nothing is deleted.
        sqlStatement.y(1, ((GeofenceEntity) object).localId);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM `geofence_entity` WHERE `id` = ?";
    }
}
