/*
 * Wraps a lambda as a Function1 of AccessInfo; invoke forwards each value to it unchanged.
 */
package app.sync

import com.garnoro.close.model.transfer.AccessInfo

class AccessInfoCallback(private val callback: (AccessInfo) -> Unit) : Function1<AccessInfo, Unit> {
    override fun invoke(accessInfo: AccessInfo) {
        callback(accessInfo)
    }

}
