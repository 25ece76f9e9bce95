package app.dao;

import app.model.PhotoFilter;

/**
 * Deletes a photo_filter row by its `id` column, taken from the entity's lastSyncTime field.
 */
public final class PhotoFilterDeleteAdapter extends k1.e_2 {
    public PhotoFilterDeleteAdapter(k1.n_2 database) {
        super(database);
    }

    @Override // k1.e_2
    public void bind(o1.f statement, Object entity) {
        statement.y(1, ((PhotoFilter) entity).lastSyncTime);
    }

    @Override // k1.e_2
    public String createQuery() {
        return "DELETE FROM `photo_filter` WHERE `id` = ?";
    }
}
