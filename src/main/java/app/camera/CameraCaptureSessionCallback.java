package app.camera;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import app.util.AppLog;

/**
 * Handles the preview session's configuration result; both a configure failure and a failed start
 * go through handleSessionFailure.
 */
public final class CameraCaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraController fragment;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public CameraCaptureSessionCallback(CameraController fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        fragment.onCameraError();
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        // If the device has already been closed, the session is ignored and the preview is not
        // started.
        if (fragment.cameraDevice == null) {
            return;
        }
        // When the session is ready, we start displaying the preview.
        fragment.captureSession = session;
        try {
            // Auto focus should be continuous for camera preview.
            fragment.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // updatePreview must run before build(), since build takes a snapshot of the builder's
            // current settings.
            fragment.setAutoFlash(fragment.previewRequestBuilder);

            // Finally, we start displaying the camera preview.
            fragment.captureSession.setRepeatingRequest(fragment.previewRequestBuilder.build(), fragment.captureCallback, fragment.backgroundHandler);
            // State 4 is the one set once a loaded image is shown, so a late session callback does
            // not overwrite it with 2.
            if(fragment.cameraState != 4) {
                fragment.cameraState = 2;
            }
            // getActivity() is null once the fragment is detached, so the UI update is skipped then.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new FragmentUpdateTask(fragment));
            }
        } catch (CameraAccessException | IllegalStateException e) {
            AppLog.logErrorLazy("CameraFragment", e, new StillCaptureLogMessages(8));
            fragment.onCameraError();

        }

    }
}
