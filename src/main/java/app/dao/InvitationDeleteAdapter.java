/*
 * Deletes one invitation row by matching only its id; every other field of the passed object is
 * ignored, so an older copy with the same id still deletes the row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.model.Invitation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public InvitationDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `invitation` WHERE `id` = ?";
    }

    private void bindInvitation(Invitation invitation, SupportSQLiteStatement it) {
        it.bindLong(1, invitation.id);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object entity) {
        // Any entity that is not an Invitation fails this cast with ClassCastException.
        Invitation invitation = (Invitation)entity;
        this.bindInvitation(invitation, stmt);
    }
}
