package upgrade

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.garnoro.close.R

/** Says the app must be updated; its button opens the app's page in the Play store. */
class MustUpdateFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_must_update, container, false)
        view.findViewById<Button>(R.id.mustUpdateStoreButton).setOnClickListener {
            val packageName = requireContext().packageName
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        return view
    }
}
