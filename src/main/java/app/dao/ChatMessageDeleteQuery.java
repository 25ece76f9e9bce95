package app.dao;

/**
 * Shared statement that deletes by uuid; deleteByUuid acquires it and must release it after use.
 */
public final class ChatMessageDeleteQuery extends k1.s_2 {
    public ChatMessageDeleteQuery(k1.n_2 database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chat_message where uuid = ?";
    }
}
