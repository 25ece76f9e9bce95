package listener

import android.view.View
import androidx.fragment.app.Fragment

/** A viewer's close button: finishes the activity that shows [fragment]. */
class CloseClickListener(private val fragment: Fragment) : View.OnClickListener {
    /**
     * The ticket viewer's buttons pass their merged-lambda kind (3 the close button, 4 the info
     * button); the sources hold no other action for either, so both close.
     */
    constructor(fragment: Fragment, kind: Int) : this(fragment)

    override fun onClick(view: View?) {
        fragment.activity?.finish()
    }
}
