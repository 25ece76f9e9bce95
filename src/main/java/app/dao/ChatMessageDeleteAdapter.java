package app.dao;

import app.model.ChatMessage;

/**
 * Delete adapter: removes the row whose uuid equals the entity's uuid. A null uuid is bound as
 * NULL and so matches no row.
 */
public final class ChatMessageDeleteAdapter extends k1.e_2 {
    public ChatMessageDeleteAdapter(k1.n_2 database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_message` WHERE `uuid` = ?";
    }

    @Override
    public final void bind(o1.f statement, Object item) {
        String str = ((ChatMessage) item).uuid;
        if (str == null) {
            statement.N(1);
        } else {
            statement.l(1, str);
        }
    }
}
