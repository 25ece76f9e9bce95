/*
 * Success callback for setShowFlowStorageValues; it only writes a log line.
 */
package app.sync

import app.util.AppLog

@Suppress("ObjectLiteralToLambda")
object StorageSentLogger : Function0<Unit> {
    override fun invoke() {
        AppLog.log("sendStorageValuesReceivedToCloseApi for status received")
    }
}
