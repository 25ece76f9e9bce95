/*
 * Builds the INSERT OR REPLACE statement for the invitation table and binds an Invitation's five
 * fields to it, in the same order as the column list.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import app.model.Invitation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationInsertAdapter extends EntityInsertionAdapter {
    public InvitationInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `invitation` (`id`,`chatId`,`showId`,`invitedByUserId`,`purchasedItemCollectionUuid`) VALUES (?,?,?,?,?)";
    }

    private void bindInvitation(Invitation invitation, SupportSQLiteStatement it) {
        it.bindLong(1, invitation.id);
        it.bindLong(2, invitation.chatId);
        it.bindLong(3, invitation.showId);
        it.bindLong(4, invitation.invitedByUserId);
        String uuid = invitation.purchasedItemCollectionUuid;
        // The four ids are primitive longs and are always bound as numbers; the uuid is the only
        // field that may be absent, so a null one must go through bindNull.
        if(uuid == null) {
            it.bindNull(5);
        } else {
            it.bindString(5, uuid);
        }
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object entity) {
        Invitation invitation = (Invitation)entity;
        this.bindInvitation(invitation, stmt);
    }
}
