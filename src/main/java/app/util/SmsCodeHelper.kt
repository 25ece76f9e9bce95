package app.util

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import app.model.Show
import com.garnoro.close.application.ChooserIntentReceiver

/** Sharing an invite link through the system chooser. */
object SmsCodeHelper {

    /**
     * Opens the chooser for a text with the show's invitation message and the link; the picked app
     * is recorded by ChooserIntentReceiver, and the result comes back under requestCode.
     */
    @JvmStatic
    fun shareLink(fragment: Fragment, link: String, show: Show?, requestCode: Int) {
        val context = fragment.context ?: return
        val text = show?.smsInvitationMessage?.takeIf { it.isNotBlank() }?.let { "$it $link" } ?: link
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        val picked = PendingIntent.getBroadcast(context, requestCode, Intent(context, ChooserIntentReceiver::class.java), flags)
        fragment.startActivityForResult(Intent.createChooser(send, null, picked.intentSender), requestCode)
    }
}
