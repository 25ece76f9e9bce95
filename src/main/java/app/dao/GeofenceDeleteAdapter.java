/*
 * Gives Room the DELETE for one geofence_entity row and binds the entity's localId as the key to
 * match.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.GeofenceEntity;

public final class GeofenceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public GeofenceDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override 
    public void bind(SupportSQLiteStatement sqlStatement, Object object) {
        // Only localId is bound, so no other field of the entity affects which row is removed.
        sqlStatement.bindLong(1, ((GeofenceEntity) object).localId);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM `geofence_entity` WHERE `id` = ?";
    }
}
