/*
 * Profile-picture screen built on the camera controller, where the picture comes either from a
 * camera shot or from one image picked in the gallery. The gallery button asks for storage
 * permission. Once it is granted, the app user is marked as able to access media and the picker
 * opens. Its result is shown in the zoom-and-pan view with ImageLoadCallback, and cameraState
 * moves to 4. On the first sendPhoto, a gallery image is cropped to the visible area by
 * ProfileImageSaver on the background handler, which then calls useGalleryImage; a camera photo
 * finishes at once. The isGalleryImage flag switches the behaviour of updateViewState,
 * configureTransform and returnToPreview, and every path reports image size and format to
 * analytics.
 */
package settings

import app.analytics.AnalyticsEvent
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import app.camera.CameraController
import app.camera.ImageLoadTask
import com.github.piasy.biv.view.BigImageView
import com.garnoro.close.R
import com.garnoro.close.utils.CameraOverlayWithHole
import com.garnoro.close.utils.LogForCrashlyticsException
import com.zhihu.matisse.Matisse
import app.player.Registry
import gallery.openGalleryPicker
import gallery.resolvePath
import app.triggers.TriState
import app.util.AppLog
import app.util.ImageSource
import app.util.hide
import app.util.ShowUtils.readExifOrientation
import app.util.show
import app.util.showToast
import java.io.File
import kotlin.math.roundToInt

class ProfileCameraFragment : CameraController() {

    /**
     * Assigned in onActivityCreated. While it is null, onRequestPermissionsResult does nothing.
     */
    @JvmField
    var viewModel: ProfileViewModel? = null
    /**
     * Set on the first sendPhoto and not cleared anywhere in this class, so this fragment instance
     * handles at most one send.
     */
    private var isLoaded: Boolean = false
    /**
     * True from the moment a gallery result arrives until returnToPreview runs, or until loading
     * fails to reach cameraState 4.
     */
    private var isGalleryImage: Boolean = false
    /**
     * The picked image, kept so that sendPhoto can crop from it and read its orientation.
     */
    private var galleryImageFile: ImageSource? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the value is already in place while the base
        // setup runs.
        lensFacing = DEFAULT_MODE
        super.onViewCreated(view, savedInstanceState)
        previewImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        val imageParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Left and right margins equal the overlay hole's edge width, so the fitted preview is
        // inset by that width on both sides.
        val sideMargin = resources.getDimension(R.dimen.profile_camera_overlay_hole_edge_width).roundToInt()
        imageParams.setMargins(sideMargin, 0, sideMargin, 0)
        previewImageView.layoutParams = imageParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it survives configuration changes together
        // with it.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.galleryButton).show()
        requireView().findViewById<CameraOverlayWithHole>(R.id.profileCameraOverlay).show()
        requireView().findViewById<ImageView>(R.id.galleryButton).setOnClickListener {
            // Request code 4 is the only code that onRequestPermissionsResult acts on, so the
            // picker opens only after this request is granted.
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 4)
        }
    }

    /**
     * Called from ProfileImageSaver.run, which runs on the background handler, after the cropped
     * JPEG is written. The tracked size is that of the saved outputFile, not of the original pick.
     */
    fun useGalleryImage() {
        finishWithResult()
        val context = context
        val file = outputFile
        if (context != null && file != null) {
            trackImageSelection(AnalyticsEvent.PROFILE_GALLERY_IMAGE_USE, ImageSource(context, file))
        }
    }

    /**
     * Gallery images are cropped and saved asynchronously before finishing. Camera photos finish
     * directly.
     */
    override fun sendPhoto() {
        if (isLoaded) {
            // only run once
            return
        }
        isLoaded = true
        if (isGalleryImage) {
            val imageFile = galleryImageFile
            val context = context
            if (imageFile != null && context != null) {
                val rect = Rect()
                // visibleFileRect fills rect with the part of the source file now on screen, in
                // file pixel coordinates, so the crop matches what the user framed.
                requireView().findViewById<BigImageView>(R.id.previewZoomAndPanBigImageView)
                    .ssiv.visibleFileRect(rect)
                val rotation = readExifOrientation(context, imageFile)
                // If backgroundHandler is null, nothing is posted, yet isLoaded stays true.
                backgroundHandler?.post(ProfileImageSaver(this, imageFile, outputFile, rect, rotation))
            } else {
                AppLog.logException(LogForCrashlyticsException("sendImage galleryImageFile == null", null))
                showToast("Unfortunately using image from gallery failed")
            }
        } else {
            // The camera path finishes at once and tracks the size of outputFile.
            finishWithResult()
            val context = context
            val file = outputFile
            if (context != null && file != null) {
                trackImageSelection(AnalyticsEvent.PROFILE_CAMERA_PHOTO_USE, ImageSource(context, file))
            }
        }
    }

    override fun configureTransform(width: Int, height: Int) {
        // The base preview transform is applied only in camera mode, so the gallery preview's
        // layout is left alone.
        if (!isGalleryImage) {
            super.configureTransform(width, height)
        }
    }

    override fun onPhotoTaken(imageFile: File) {
        // Throws if the fragment is not attached to an activity. Tracking reads outputFile, not
        // the imageFile parameter.
        activity!!.runOnUiThread(ImageLoadTask(this, imageFile))
        val file = outputFile
        val context = context
        if (file != null && context != null) {
            trackImageSelection(AnalyticsEvent.PROFILE_CAMERA_PHOTO_TAKEN, ImageSource(context, file))
        }
    }

    override fun setUpCameraOutputs(width: Int, height: Int) {
        super.setUpCameraOutputs(width, height)
        // Runs after the base setup, so this listener replaces whatever listener the base set on
        // the reader, and it is called on the background handler.
        imageReader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler)
    }

    override fun returnToPreview() {
        if (isGalleryImage) {
            // The flag is cleared and the camera started before the base call, so the base runs in
            // camera mode.
            isGalleryImage = false
            startCameraWhenReady()
        }
        super.returnToPreview()
    }

    private val imageAvailableListener = ImageAvailableListener(this)

    /**
     * Only a grant for code 4 leads anywhere. It records media access on the app user, then opens
     * the picker and logs the open.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        viewModel?.let {
            var performAction = false
            val permissionService = it.permissionService
            val application = it.getApplication<Application>()
            when (requestCode) {
                4 -> {
                    // Requires exactly one result and a grant. A denial, or an empty array from a
                    // cancelled request, leaves performAction false.
                    if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        performAction = true
                        val appUserService = permissionService.appUserService
                        appUserService.appUser?.let { appUser ->
                            if (appUser.canAccessMedia != TriState.YES) {
                                appUser.canAccessMedia = TriState.YES
                                appUserService.updateAppUserWithContext(application, appUser)
                            }
                        }
                    }
                }
                else -> {
                    // no call for other request codes
                }
            }
            if (performAction) {
                // At most 1 image is picked; the picker answers under request code 3.
                openGalleryPicker(this, 1)
                analytics().track(AnalyticsEvent.PROFILE_GALLERY_OPEN, Registry(7))
            }
        }
    }

    /**
     * Handles the picker result. Any outcome that does not reach cameraState 4 is undone by the
     * check at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3 &&
            resultCode == Activity.RESULT_OK && data != null) {
            // Set before loading so that this updateViewState and ImageLoadCallback work in
            // gallery mode. It is reverted below on failure.
            isGalleryImage = true
            updateViewState()
            try {
                val uriList = Matisse.obtainResult(data)
                val activity = activity
                val context = context
                // Exactly one picked URI is accepted. Zero or several URIs go to the error branch.
                if (activity != null && context != null && uriList.size == 1) {
                    val uri = uriList[0]
                    // A URI with no resolvable file path gets its own error toast.
                    val filePath = resolvePath(context, uri)
                    if (filePath != null) {
                        val file = File(filePath)
                        // Keeps both the file and the URI. Tracking and saving later open the
                        // image through this ImageSource.
                        galleryImageFile = ImageSource(context, file, uri)

                        // Size tracking runs before the existence check, so it happens even when
                        // the file is missing.
                        galleryImageFile?.let {
                            trackImageSelection(AnalyticsEvent.PROFILE_GALLERY_IMAGE_SELECT, it)
                        }

                        galleryImageFile?.let {
                            // If the file is missing, nothing is shown and cameraState is
                            // unchanged, so the final check clears the gallery flag.
                            if (it.file.exists()) {
                                requireView().findViewById<BigImageView>(R.id.previewZoomAndPanBigImageView)
                                    .setImageLoaderCallback(ImageLoadCallback(this, context, it))
                                requireView().findViewById<BigImageView>(R.id.previewZoomAndPanBigImageView)
                                    .showImage(it.fileUri)
                                // The state changes only after showImage is called. The next
                                // updateViewState then hides the panels and the gallery button.
                                cameraState = 4
                                updateViewState()
                            }
                        }
                    } else {
                        AppLog.logException(
                            LogForCrashlyticsException(
                                "processImagesFromDevice - An error occurred by from device choosing for profile image no file path",
                                null
                            )
                        )
                        showToast("Error in processing image (No file)")
                    }
                } else {
                    AppLog.logException(
                        LogForCrashlyticsException(
                            "processImagesFromDevice - An error occurred by from device choosing for profile image",
                            null
                        )
                    )
                    showToast("Error in processing image (No file)")
                }
            } catch (oom: OutOfMemoryError) {
                AppLog.logError("processImagesFromDevice - Getting image from device and convert to Base 64 - OutOfMemoryError", oom)
                showToast("Error in processing image from gallery (Out Of Memory)")
            }
            // Errors, a missing file and out-of-memory all end here with the state not at 4, which
            // returns the screen to camera mode.
            if (cameraState != 4) {
                isGalleryImage = false
                updateViewState()
            }
        }
    }

    /**
     * State 4 is the review state, where the panels, texts and gallery button are cleared and, for
     * a gallery pick, the zoom view is shown. In state 2 the button is active; in any other state
     * it is disabled and dimmed to 30% opacity.
     */
    override fun updateViewState() {
        super.updateViewState()
        val galleryButton = requireView().findViewById<ImageView>(R.id.galleryButton)
        val bigImageView = requireView().findViewById<BigImageView>(R.id.previewZoomAndPanBigImageView)
        val state = cameraState
        if (state != 4) {
            galleryButton.show()
            if (cameraState == 2) {
                if (isGalleryImage) {
                    // INVISIBLE is set for gallery mode, instead of hide, and only when the value
                    // differs.
                    if (bigImageView.visibility != View.INVISIBLE) {
                        bigImageView.visibility = View.INVISIBLE
                    }
                } else {
                    bigImageView.hide()
                }
                galleryButton.isEnabled = true
                galleryButton.alpha = 1.0f
            } else {
                galleryButton.isEnabled = false
                galleryButton.alpha = 0.3f
            }
        } else {
            if (isGalleryImage) {
                bigImageView.show()
            }
            topPanel.hide()
            bottomPanel.hide()
            galleryButton.hide()
            captionView.text = ""
            titleView.text = ""
            subtitleView.text = ""
        }
    }

    /**
     * Decodes bounds only, so no pixel memory is used. For a stream that cannot be decoded, the
     * MIME type is null and is left out, while the width and height are -1.
     */
    private fun trackImageSelection(event: AnalyticsEvent, imageFile: ImageSource) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // use closes the stream even if decoding throws.
        imageFile.openInputStream().use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }
        val mimeType = options.outMimeType
        val params = Registry(7)
        mimeType?.let { params.putString("imageFormat", "image_format", it) }
        params.putInt("imageWidth", options.outWidth, "image_width")
        params.putInt("imageHeight", options.outHeight, "image_height")
        analytics().track(event, params)
    }

    companion object {

        /**
         * Assigned to lensFacing in onViewCreated before the base camera setup.
         */
        const val DEFAULT_MODE = 0
    }

    /** The trace message of ImageAvailableListener. */
    object OnImageAvailableLog : () -> String {
        override fun invoke(): String = "ProfileCameraFragment onImageAvailable"
    }
}
