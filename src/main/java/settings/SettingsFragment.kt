/*
 * Runs the settings screen: it inflates the layout, obtains the SettingsViewModel, fills the
 * version and branding text, wires click and key listeners, and observes the view model's LiveData
 * on viewLifecycleOwner. Name editing swaps a label for an editor field and back, with
 * isEditingName tracking which one is shown. A new profile photo takes two steps: a granted camera
 * permission (request code 1) starts ProfileCameraActivity with request code 2, and an OK result
 * for code 2, or for code 1, calls processImageFromCamera. Each view-model access needs
 * onViewCreated to have run first, since viewModel is lateinit.
 */
package settings

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.garnoro.close.R
import com.garnoro.close.ui.settings.ProfileCameraActivity
import com.garnoro.close.utils.EditTextSettings
import com.garnoro.close.utils.LogForCrashlyticsException

import de.hdodenhof.circleimageview.CircleImageView

import app.util.AppLog
import app.util.AppVersion
import app.util.ViewVisibility
import app.ui.ProgressDialogFragment
import app.triggers.ImageKey
import app.triggers.ImageType
import app.triggers.TriState
import chat.AwaitAcceptRejectListClickListener
import listeners.ViewClickListener
import observers.AppUserObserver
import observers.LoadingObserver
import app.analytics.AnalyticsEvent
import handlers.DeleteStateObserver
import app.camera.CameraUtils
import app.model.User
import app.callback.BaseFragment

/**
 * This class displays the main user settings page.
 */
class SettingsFragment: BaseFragment() {

    @JvmField
    var progressDialog: ProgressDialogFragment? = null
    /**
     * Set in onViewCreated; the result and permission callbacks read it, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SettingsViewModel
    /**
     * True while the editor field replaces the name label; toggleNameEditMode flips it and
     * exitNameEditMode clears it.
     */
    private var isEditingName = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance,
        // with its image cache and LiveData, survives configuration changes.
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

        // The branding line is shown only when the is_close_app resource is false.
        if (!resources.getBoolean(R.bool.is_close_app)) {
            ViewVisibility.show(requireView().findViewById<TextView>(R.id.poweredByCloseText))
        } else {
            ViewVisibility.hide(requireView().findViewById<TextView>(R.id.poweredByCloseText))
        }

        context?.run {
            requireView().findViewById<TextView>(R.id.versionNumber).run {
                // A NameNotFoundException is logged and turned into null instead of ending the
                // setup.
                val pInfo: PackageInfo? = try {
                    packageManager.getPackageInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    AppLog.logError("version not found", e)
                    null
                }
                // With no PackageInfo, appVersion is null and Kotlin's nullable toString puts the
                // text "null" in the label.
                val appVersion = pInfo?.let { AppVersion.parse(it.versionName) }
                this.text = appVersion.toString()
            }
        }


        viewModel.appUserService.appUser?.run {
            val id = userId
            // profilesById is filled by ProfileUpdateListener, so a hit means the image already
            // arrived in this view model's life and the refresh is skipped; a null userId skips it
            // as well.
            if (id != null && viewModel.profilesById.get(ImageKey(ImageType.USER_PROFILE, id)) == null) {
                // Load the user's profile image when it isn't cached yet
                viewModel.appUserService.refreshUser({ viewModel.appUserService.userService.loadProfileImage(it as User, viewModel.profileUpdateListener, viewModel.failureCallback) }, viewModel.failureCallback)
            }
        }



        // Each listener gets this fragment plus an integer argument, so one class serves several
        // views, such as SettingsActionClickListener with 0, 1 and 2.
        requireView().findViewById<CircleImageView>(R.id.settingsProfileImageView).setOnClickListener(
                SettingsActionClickListener(this, 0))
        requireView().findViewById<ImageView>(R.id.settingsProfileImageCameraView).setOnClickListener(
                ViewClickListener(this, 7))

        requireView().findViewById<LinearLayout>(R.id.settingsNameContainer).setOnClickListener (
                SupportClickListener(
                    this,
                    0
                )
            )

        requireView().findViewById<ImageView>(R.id.settingsCloseButton).setOnClickListener(PrivacyClickListener(this, 0))
        requireView().findViewById<Button>(R.id.settingsActionMailButton).setOnClickListener(SettingsActionClickListener(this, 1))
        requireView().findViewById<Button>(R.id.settingsActionDeleteButton).setOnClickListener(AwaitAcceptRejectListClickListener(this, 5, viewModel))
        requireView().findViewById<Button>(R.id.settingsAboutWebsiteButton).setOnClickListener(SupportClickListener(this, 1))
        requireView().findViewById<Button>(R.id.settingsAboutPrivacyButton).setOnClickListener(PrivacyClickListener(this, 1))
        requireView().findViewById<Button>(R.id.settingsAboutTermsButton).setOnClickListener(SettingsActionClickListener(this, 2))

        requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).setOnKeyListener(NicknameKeyListener(this))
        requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).setKeyImeChangeListener(object :
            EditTextSettings.KeyImeChangeListener {
            override fun onKeyEvent(event: KeyEvent?) {
                // A back key leaves edit mode through exitNameEditMode, which also puts the shown
                // name back into the editor.
                if (event?.keyCode == KeyEvent.KEYCODE_BACK) exitNameEditMode()
            }
        })

        bindViewModel(viewModel)

        // Observers bound to viewLifecycleOwner stop with the view and are not doubled when it is
        // recreated; ProfileObserver serves both userProfile and errorMessage with different
        // arguments.
        viewModel.userProfile.observe(viewLifecycleOwner, ProfileObserver(this, 0))
        viewModel.currentUser.observe(viewLifecycleOwner, AppUserObserver(this, 17))
        viewModel.isLoading.observe(viewLifecycleOwner, LoadingObserver(this, 22))
        viewModel.isDeleting.observe(viewLifecycleOwner, DeleteStateObserver(this, 10))
        //Show error message
        viewModel.errorMessage.observe(viewLifecycleOwner, ProfileObserver(this, 1))

    }

    /**
     * Leaves edit mode whatever the current state and copies the label's text into the editor, so
     * unsaved input is dropped; the keyboard is not hidden here.
     */
    fun exitNameEditMode() {
        isEditingName = false
        requireView().findViewById<RelativeLayout>(R.id.editNameBtn).visibility = View.VISIBLE
        requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.settingsAppUserName).visibility = View.VISIBLE
        requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).setText(requireView().findViewById<TextView>(R.id.settingsAppUserName).text.toString())
    }

    /**
     * Flips isEditingName, then shows the views of the new state; imm is null when the fragment
     * has no context, and the keyboard calls are skipped.
     */
    fun toggleNameEditMode(){
        isEditingName = !isEditingName
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (isEditingName) {
            requireView().findViewById<RelativeLayout>(R.id.editNameBtn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.settingsAppUserName).visibility = View.GONE
            requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).visibility = View.VISIBLE
            requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).requestFocus()
            // setSelection(length()) puts the cursor after the last character, e.g. at index 5 for
            // a five-letter name.
            requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).setSelection(requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).length())
            // SHOW_IMPLICIT requests the keyboard without forcing it.
            imm?.showSoftInput(requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText),InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Leaving edit mode here keeps the typed text in the editor, unlike exitNameEditMode.
            requireView().findViewById<RelativeLayout>(R.id.editNameBtn).visibility = View.VISIBLE
            requireView().findViewById<EditTextSettings>(R.id.settingsAppUserNameEditText).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.settingsAppUserName).visibility = View.VISIBLE
            imm?.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
        }
    }

    /**
     * Other request codes and results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.processImageFromCamera()
                }
            }
            // Code 2 is the ProfileCameraActivity result started after the permission grant; a
            // null data Intent is ignored.
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val caught = data.getStringExtra("catch")
                        // When the extra "catch" equals "true", no image is processed; a logged
                        // exception and a message follow only if CameraUtils.canTakePhotos returns
                        // false.
                        if (caught != null && caught == "true") {
                            if (!CameraUtils.canTakePhotos(this)) {
                                AppLog.logException(
                                    LogForCrashlyticsException(
                                        "Device can not take photos",
                                        null
                                    )
                                )
                                ViewVisibility.viewShort(
                                    this,
                                    "Your device can't take photos"
                                )
                            }
                        } else {
                            viewModel.processImageFromCamera()
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val permissionService = viewModel.permissionService
        val application = viewModel.getApplication<Application>()

        when (requestCode) {
            // The size check needs exactly one result, so the camera opens only on a single
            // granted permission.
            1 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                    permissionService.appUserService.appUser?.run {
                        // The flag is written and persisted only when not already YES; with no app
                        // user this step is skipped but the camera still opens.
                        if (canAccessCamera != TriState.YES) {
                            canAccessCamera = TriState.YES
                            permissionService.appUserService.updateAppUserWithContext(
                                application,
                                this
                            )
                        }
                    }
                    // Request code 2 sends the camera's result to the code 2 branch of
                    // onActivityResult; the analytics event is logged right away.
                    startActivityForResult(Intent(context, ProfileCameraActivity::class.java), 2)
                    analytics().logEvent(AnalyticsEvent.PROFILE_CAMERA_OPEN)
                }
            }
        }
    }

    /** The view with this id in the fragment's view (the observers' lookups). */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val NO_REQUEST_CODE = 0
    }

}
