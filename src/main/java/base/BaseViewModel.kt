package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import failure.Failure

/** The app's view models: failures go to [failure], which the fragment's failure handler observes. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val failure = MutableLiveData<Failure>()

    @JvmField
    val failureCallback = FailureCallback()

    /** Hands a failure from any thread to [failure]. */
    inner class FailureCallback : (Failure) -> Unit {
        override fun invoke(failure: Failure) {
            this@BaseViewModel.failure.postValue(failure)
        }
    }
}
