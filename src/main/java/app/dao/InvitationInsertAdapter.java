package app.dao;

import db.AppDatabase;
import db.EntityInsertionAdapter;
import app.model.Invitation;
import sqlite.SqliteStatement;

/**
 * Inserting an invitation whose key already exists replaces the stored row instead of failing.
 */
public final class InvitationInsertAdapter extends EntityInsertionAdapter {
    public InvitationInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `invitation` (`id`,`chatId`,`showId`,`invitedByUserId`,`purchasedItemCollectionUuid`) VALUES (?,?,?,?,?)";
    }

    /**
     * The placeholder order must match the column list: id, chatId, showId, invitedByUserId, then
     * the UUID, which may be null.
     */
    private void bindInvitation(Invitation invitation, SqliteStatement it) {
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
    }

    @Override
    public void bind(SqliteStatement stmt, Object entity) {
        Invitation invitation = (Invitation)entity;
        this.bindInvitation(invitation, stmt);
    }
}
