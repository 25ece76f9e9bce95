package listener

import android.view.View
import androidx.fragment.app.Fragment

/** A viewer's close button: finishes the activity that shows [fragment]. */
class CloseClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.finish()
    }
}
