/*
 * Lazy log-text supplier keyed by a case index: invoke returns one of thirteen fixed strings for 0
 * to 12 and the default text for any other index. CameraCaptureSessionCallback passes 8 when
 * setting up the repeating preview request throws. ImageLoadTask passes 10 when Glide reports a
 * load failure.
 */
package app.camera;

import app.ui.ItemLayoutManager;
import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;

public final class StillCaptureLogMessages implements Function0 {
    /**
     * Chosen at construction, so the returned text never varies for an instance.
     */
    public final int caseIndex;

    public StillCaptureLogMessages(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                final SparseIntArray logArray1 = CameraController.logArray;
                return "createCameraPreviewSession";
            case 1:
                final SparseIntArray logArray2 = CameraController.logArray;
                return "openCamera - Security Exception";
            case 2:
                final SparseIntArray logArray3 = CameraController.logArray;
                return "openCamera - Other Exception";
            case 3:
                final SparseIntArray logArray4 = CameraController.logArray;
                return "setUpCameraOutputs CameraAccessException";
            case 4:
                final SparseIntArray logArray5 = CameraController.logArray;
                return "addImageMetaToArray";

            case 5:
                final SparseIntArray logArray7 = CameraController.logArray;
                return "stopBackgroundThread - mBackgroundThread = null";

            case 6:
                final SparseIntArray logArray8 = CameraController.logArray;
                return "runPrecaptureSequence";

            case 7:
                final SparseIntArray logArray9 = CameraController.logArray;
                return "lockFocusAndTakePicture";

            case 8:
                final int DEFAULT_VALUE = CameraCaptureSessionCallback.DEFAULT_VALUE;
                // Logged with the CameraAccessException or IllegalStateException caught in
                // onConfigured, right before onCameraError is called.
                return "createCameraPreviewSession - createCaptureSession";

            case 9:
                return "loadImageFromStorage run";

            case 10:
                // Paired with the GlideException in ImageLoadTask's onLoadFailed.
                return "loadImageFromStorage";

            case 11:
                return "ErrorDialog onCreateDialog";

            case 12:
                return "Error changing children drawing order";

            default:
                return "populate is pending, skipping for now...";

        }
    }
}
