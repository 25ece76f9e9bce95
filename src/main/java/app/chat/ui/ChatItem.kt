/*
 * The contract every chat list entry meets: a sort key, an origin type and a copy.
 */
package app.chat.ui

interface ChatItem { val sortKey:Long
    abstract fun getType():MessageOrigin
    fun copy():ChatItem
}
