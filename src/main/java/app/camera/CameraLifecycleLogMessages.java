/*
 * Holds a second table of lazily built log strings for CameraController logging, keyed by the int
 * passed to the constructor. invoke switches on that index: 0 to 12 each return a fixed message,
 * and every other value returns the default text. ImageLoadTask uses index 11 when its run method
 * starts.
 */
package app.camera;

import app.ui.ItemLayoutManager;
import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;

public final class CameraLifecycleLogMessages implements Function0 {
    /**
     * Set once in the constructor, this decides which string invoke returns.
     */
    public final int caseIndex;

    public CameraLifecycleLogMessages(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Each case returns a constant literal, so the result depends only on caseIndex and
        // nothing is built until invoke runs.
        switch (this.caseIndex) {
        case 0:
            final SparseIntArray logArray1 = CameraController.logArray;
            return "createCameraPreviewSession";
        case 1:
            final SparseIntArray logArray2 = CameraController.logArray;
            return "openCamera - Camera Access Exception";
        case 2:
            final SparseIntArray logArray3 = CameraController.logArray;
            return "onPause";
        case 3:
            final SparseIntArray logArray4 = CameraController.logArray;
            return "onResume";
        case 4:
            final SparseIntArray logArray5 = CameraController.logArray;
            return "setUpCameraOutputs (No camera 2 API supported) NullPointerException";

        case 5:
            final SparseIntArray logArray7 = CameraController.logArray;
            return "captureStillPicture";

        case 6:
            final SparseIntArray logArray8 = CameraController.logArray;
            return "saveImageToGallery";

        case 7:
            final SparseIntArray logArray9 = CameraController.logArray;
            return "chooseOptimalSize";

        case 8:
            final SparseIntArray logArray10 = CameraController.logArray;
            return "unlockFocus";

        case 9:
            final SparseIntArray logArray11 = CameraController.logArray;
            return "lockFocusAndTakePicture - mCameraFacingDirection == CameraCharacteristics.LENS_FACING_BACK && isFlashOn";

        case 10:
            return "captureStillPicture - onCaptureCompleted";

        case 11:
            // Logged through AppLog.checkFunctionName at the top of ImageLoadTask.run, before the
            // Glide load starts.
            return "loadImageFromStorage run";

        case 12:
            return "Intercept done!";

        default:
            return "Starting drag!";


        }
    }
}
