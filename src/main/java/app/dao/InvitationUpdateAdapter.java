/*
 * Overwrites every column of the invitation row whose id equals the entity's id, binding the id
 * twice: once as the new value and once in the WHERE clause.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.model.Invitation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public InvitationUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation throw, so the surrounding DAO transaction is never
        // marked successful and rolls back.
        return "UPDATE OR ABORT `invitation` SET `id` = ?,`chatId` = ?,`showId` = ?,`invitedByUserId` = ?,`purchasedItemCollectionUuid` = ? WHERE `id` = ?";
    }

    private void bindInvitation(Invitation invitation, SupportSQLiteStatement it) {
        it.bindLong(1, invitation.id);
        it.bindLong(2, invitation.chatId);
        it.bindLong(3, invitation.showId);
        it.bindLong(4, invitation.invitedByUserId);
        String uuid = invitation.purchasedItemCollectionUuid;
        if(uuid == null) {
            it.bindNull(5);
        } else {
            it.bindString(5, uuid);
        }

        // Binding the same id here keeps the row's id unchanged; for example, id 7 gives SET id =
        // 7 WHERE id = 7.
        it.bindLong(6, invitation.id);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object entity) {
        Invitation invitation = (Invitation)entity;
        this.bindInvitation(invitation, stmt);
    }
}
