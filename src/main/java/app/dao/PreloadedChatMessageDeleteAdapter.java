package app.dao;

import app.model.PreloadedChatMessage;

/**
 * Deletes a single row by uuid. A null uuid binds NULL, which matches no row, so nothing is
 * deleted.
 */
public final class PreloadedChatMessageDeleteAdapter extends k1.e_2 {
    public PreloadedChatMessageDeleteAdapter(k1.n_2 database) {
        super(database);
    }

    @Override
    public final void bind(o1.f statement, Object obj) {
        String str = ((PreloadedChatMessage) obj).uuid;
        if (str == null) {
            statement.N(1);
        } else {
            statement.l(1, str);
        }
    }

    @Override
    public final String createQuery() {
        // The uuid is the only key used. Any other field on the passed object is ignored.
        return "DELETE FROM `preloaded_chat_message` WHERE `uuid` = ?";
    }
}
