/*
 * Builds log lines that include live values, holding one object whose type depends on the case
 * index.
 */
package app.camera;

import android.util.SparseIntArray;

import app.triggers.MediaDrmFactory;
import kotlin.jvm.functions.Function0;

public final class CaptureStateLogMessages implements Function0 {
    public final int caseIndex;
    /**
     * For cases 0 to 2 this must be a CameraController; for any other index it must be an Integer,
     * or the cast in invoke throws ClassCastException.
     */
    public final Object value;

    public CaptureStateLogMessages(Object fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        value = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Fields are read when invoke runs, not at construction, so the message shows the
            // controller's state at logging time.
            case 0:
                final CameraController cameraFragment0 = (CameraController) value;
                final SparseIntArray logArray31 = CameraController.logArray;
                return "updateFragmentStateView cameraFragmentState:" + MediaDrmFactory.cameraStateNameOrNull(cameraFragment0.cameraState);

            case 1:
                final CameraController cameraFragment1 = (CameraController) value;
                final SparseIntArray logArray32 = CameraController.logArray;
                return "captureStillPicture isCaptureStillPictureRunning:" + cameraFragment1.captureInProgress;

            case 2:
                final CameraController cameraFragment2 = (CameraController) value;
                final SparseIntArray logArray1 = CameraController.logArray;
                return "setupFlash mFlashSupported:" + cameraFragment2.flashSupported + " - isFlashOn:" + cameraFragment2.flashOn;

            default:
                // A null Integer concatenates as "null"; for example, afState 4 gives
                // "...afState:4".
                final Integer afState = (Integer) value;
                return "CameraCaptureSession.CaptureCallback STATE_WAITING_LOCK afState:" + afState;

        }
    }
}
