/*
 * Opens a local file for reading, through a content Uri when possible.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class ImageSource(context: Context, val file: File, var fileUri: Uri) {

    constructor(context: Context, file: File) : this(context, file, Uri.EMPTY)

    private val resolver: ContentResolver = context.contentResolver

    init {
        // When no Uri is given, one is requested from the FileProvider with authority packageName
        // plus ".file_provider". On failure the Uri stays empty.
        if (Uri.EMPTY == fileUri) {
            fileUri = try {
                FileProvider.getUriForFile(context, context.packageName + ".file_provider", file)
            } catch (thr: IllegalArgumentException) {
                AppLog.logError("Failed to obtain file Uri", thr)
                Uri.EMPTY
            }
        }
    }

    fun openInputStream(): InputStream {
        // From Android Q on, a non-empty Uri is read through the ContentResolver. Otherwise, or if
        // that returns null, the file is opened directly.
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT && Uri.EMPTY != fileUri) {
            resolver.openInputStream(fileUri)?.also {
                return it
            }
        }

        return FileInputStream(file)
    }
}
