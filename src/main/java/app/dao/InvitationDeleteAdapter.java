package app.dao;

import db.AppDatabase;
import db.EntityDeletionOrUpdateAdapter;
import app.model.Invitation;
import sqlite.SqliteStatement;

/**
 * Matches only on id. No other field of the passed invitation is read.
 */
public final class InvitationDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public InvitationDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `invitation` WHERE `id` = ?";
    }

    private void bindInvitation(Invitation invitation, SqliteStatement it) {
        it.bindLong(1, invitation.id);
    }

    @Override
    public void bind(SqliteStatement stmt, Object entity) {
        Invitation invitation = (Invitation)entity;
        this.bindInvitation(invitation, stmt);
    }
}
