package app.chat

class AddChatMessageLog(private val message: String) : () -> String {
    override fun invoke(): String {
        // The message passes through n2 with 10 before it is logged.
        return "addChatMessage message:" + bi.q_2.n2(10, message)
    }
}
