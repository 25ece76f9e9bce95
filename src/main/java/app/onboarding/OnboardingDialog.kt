/*
 * Bottom sheet dialog that hosts the onboarding fragment as a child and closes when that child is
 * destroyed. onViewCreated adds OnboardingFragment under a fixed tag on first creation and
 * registers a lifecycle listener that watches for that tag, and onDestroyView unregisters it.
 * Every dismissal, whether through finishOnboarding or otherwise, reaches onDismiss, which tells
 * the optional OnDismissListener.
 */
package app.onboarding

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnoro.close.R

internal class OnboardingDialog
    : BottomSheetDialogFragment() {

    // Set by the host to hear of each dismissal; when null, nobody is told.
    internal var onDismissListener: OnDismissListener? = null

    val displayRect = Rect()

    // Dismisses the dialog for the onboarding fragment, unless the state is already saved.
    val backStackListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
            // Must match the tag used in onViewCreated, so the dialog closes only together with
            // the onboarding fragment.
            if (fragment.tag == "ONBOARDING_FRAGMENT_TAG") {
                // dismiss() after the state is saved throws IllegalStateException, which this
                // check avoids.
                if (!isStateSaved) {
                    dismiss()
                }
            }
        }
    }

    init {
        setStyle(STYLE_NORMAL, R.style.OnboardingDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_dialog_onboarding,
        container,
        false
    )

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.unregisterFragmentLifecycleCallbacks(backStackListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the child itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            val tag = "ONBOARDING_FRAGMENT_TAG"
            val fragment = OnboardingFragment()
            fragment.arguments = arguments
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_onboarding_dialog_container,
                    fragment,
                    tag
                )
                .commit()
        }
        // Registered non-recursively, so only direct children are watched; onDestroyView
        // unregisters it each time the view goes away.
        childFragmentManager.registerFragmentLifecycleCallbacks(backStackListener, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Transparent status bar
        dialog.window?.statusBarColor = Color.TRANSPARENT
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog; the
        // listener gets both the dialog and this fragment.
        dialog.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog, this))
        return dialog
    }

    /** Ends the onboarding hosted here: the dialog closes. */
    fun finishOnboarding() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    internal companion object {

        const val DEFAULT_FLAG = 0
    }

    internal interface OnDismissListener {
        fun onDismiss()
    }
}
