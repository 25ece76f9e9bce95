package app.callback

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.Tracker
import app.util.AppLog
import base.BaseViewModel
import failure.Failure

/** The app's fragments: their analytics, and the failures of their view models. */
open class BaseFragment : Fragment() {

    private val tracker by lazy { Tracker(requireContext().applicationContext) }

    fun analytics(): Tracker = tracker

    /** What the fragment does with a failure of its view models; by default it is logged. */
    open fun getFailureHandler(): (failure: Failure) -> Unit = { failure -> AppLog.log("Failure: $failure") }

    /** Passes the view model's failures to [getFailureHandler] while the view (or else the fragment) lives. */
    fun bindViewModel(viewModel: BaseViewModel) {
        val owner = if (view != null) viewLifecycleOwner else this
        viewModel.failure.observe(owner, Observer { getFailureHandler()(it) })
    }

    companion object {
        // Read by the merged observer classes in their branches for the app's fragments.
        const val initTrigger = 0
    }
}
