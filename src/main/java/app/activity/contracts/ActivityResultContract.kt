package app.activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {

    /**
     * Creates the intent to launch for the given input.
     *
     * @param context the calling activity
     * @param input the input of this contract
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Returns a result that is already available for the input, so that no intent has to be
     * launched.
     *
     * @param context the calling activity
     * @param input the input of this contract
     * @return A [SynchronousResult] holding a calculated output or `null` if you must launch an
     * intent with [createIntent]. This base implementation always returns `null`.
     */
    open fun getSynchronousResult(
        context: ComponentActivity, input: I
    ): SynchronousResult<O>? {
        return null
    }

    /**
     * Converts the returned intent and result code to [O].
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * A [SynchronousResult] encapsulate a result when it is available eagerly without having to
     * launch another activity.
     */
    class SynchronousResult<T>(@JvmField val value: T?)
}
