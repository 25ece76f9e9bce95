/*
 * Supplies fixed log text lazily: each instance stores one case index, and invoke maps that index
 * to a message string only when a logger asks for it. Indices 0 to 13 each have their own text,
 * and any other index falls to the default branch. ImageLoadTask passes index 11 to
 * AppLog.checkFunctionName when a Glide load finishes.
 */
package app.camera;

import app.ui.ItemLayoutManager;
import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;

public final class CameraFocusLogMessages implements Function0 {
    /**
     * Selects the branch in invoke and is fixed at construction, so the same instance always
     * yields the same text.
     */
    public final int caseIndex;

    public CameraFocusLogMessages(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 13 each return their own literal, and no branch changes any state, so invoke
        // can be called any number of times with the same result.
        switch (this.caseIndex) {
            // ### openCamera
            case 0:
                final SparseIntArray logArray1 = CameraController.logArray;
                return "openCamera - mCameraOpenCloseLock";
            case 1:
                final SparseIntArray logArray2 = CameraController.logArray;
                return "openCamera - Null Pointer Exception";

            case 2:
                final SparseIntArray logArray3 = CameraController.logArray;
                return "backPressed";
            case 3:
                final SparseIntArray logArray4 = CameraController.logArray;
                return "newInstance";

            case 4:
                final SparseIntArray logArray5 = CameraController.logArray;
                return "setUpCameraOutputs";


            case 5:
                final SparseIntArray logArray7 = CameraController.logArray;
                return "captureStillPicture was called more than once, but ignored";

            // ### stopBackgroundThread
            case 6:
                final SparseIntArray logArray11 = CameraController.logArray;
                return "stopBackgroundThread";

            case 7:
                final SparseIntArray logArray13 = CameraController.logArray;
                return "runPrecaptureSequence";

            case 8:
                final SparseIntArray logArray14 = CameraController.logArray;
                return "reopenCamera";

            case 9:
                final SparseIntArray logArray15 = CameraController.logArray;
                return "lockFocusAndTakePicture";

            case 10:
                final SparseIntArray logArray16 = CameraController.logArray;
                return "lockFocusAndTakePicture else captureStillPicture";

            case 11:
                // Returned to ImageLoadTask's onResourceReady and logged just before it sets
                // cameraState to 4.
                return "loadImageFromStorage onResourceReady - takePicture DONE";

            case 12:
                return "onImageAvailable";

            case 13:
                return "Intercept returning false!";

            // Negative indices and indices above 13 all end here.
            default:
                return "Can't find setChildrenDrawingOrderEnabled";

        }
    }

}
