package gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

/** The request code whose result ProfileCameraFragment.onActivityResult reads. */
const val GALLERY_REQUEST_CODE = 3

/**
 * Opens the system's image picker for at most maxSelectable images; the result comes back to the
 * fragment under GALLERY_REQUEST_CODE.
 */
fun openGalleryPicker(fragment: Fragment, maxSelectable: Int) {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
        .setType("image/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
    fragment.startActivityForResult(intent, GALLERY_REQUEST_CODE)
}

/**
 * The file path of a picked image: the path of a file URI, the media store's path of a content
 * URI, or else a copy of the content in the cache folder; null when the content can't be read.
 */
fun resolvePath(context: Context, uri: Uri): String? {
    if (uri.scheme == "file") {
        return uri.path
    }
    context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
        val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        if (column >= 0 && cursor.moveToFirst()) {
            val path = cursor.getString(column)
            if (path != null && File(path).canRead()) {
                return path
            }
        }
    }
    val input = context.contentResolver.openInputStream(uri) ?: return null
    val copy = File.createTempFile("gallery", ".jpg", context.cacheDir)
    input.use { source -> copy.outputStream().use { source.copyTo(it) } }
    return copy.path
}
