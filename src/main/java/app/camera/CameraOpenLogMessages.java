/*
 * Lazy message supplier: the constructor records an index, and invoke turns it into one of sixteen
 * fixed strings for 0 through 15, or the default text for anything else. Because the string is
 * only produced inside invoke, code that takes a Function0 can hold the supplier and choose when
 * the message is built. No branch reads other state, so repeated calls give the same result.
 */
package app.camera;

import app.ui.ItemLayoutManager;
import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;

public final class CameraOpenLogMessages implements Function0 {
    /**
     * Immutable selector for the switch in invoke; negative values are not rejected and simply
     * reach the default branch.
     */
    public final int caseIndex;

    public CameraOpenLogMessages(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Some texts also appear in other tables under different indices, for example
        // "captureStillPicture" and "unlockFocus" in CameraLifecycleLogMessages, so the same index
        // means different text in each class.
        switch (this.caseIndex) {
            case 0:
                final SparseIntArray logArray1 = CameraController.logArray;
                return "openCamera";
            case 1:
                final SparseIntArray logArray2 = CameraController.logArray;
                return "openCamera - Interrupted Exception";
            case 2:
                final SparseIntArray logArray3 = CameraController.logArray;
                return "onActivityCreated";
            case 3:
                final SparseIntArray logArray4 = CameraController.logArray;
                return "onViewCreated";
            case 4:
                final SparseIntArray logArray5 = CameraController.logArray;
                return "toggleFlash";

            case 5:
                final SparseIntArray logArray7 = CameraController.logArray;
                return "finishActivityAndGotoFallbackCamera";

            case 6:
                final SparseIntArray logArray8 = CameraController.logArray;
                return "captureStillPicture";

            case 7:
                final SparseIntArray logArray9 = CameraController.logArray;
                return "closeCamera - Exception";

            case 8:
                final SparseIntArray logArray10 = CameraController.logArray;
                return "takePicture";

            case 9:
                final SparseIntArray logArray11 = CameraController.logArray;
                return "unlockFocus";

            case 10:
                final SparseIntArray logArray12 = CameraController.logArray;
                return "lockFocusAndTakePicture";

            case 11:
                return "captureStillPicture - onCaptureCompleted";

            case 12:
                return "loadImageFromStorage onResourceReady";

            case 13:
                return "onImageAvailable";

            case 14:
                return "Intercept returning true!";

            case 15:
                return "Starting unable to drag!";

            default:
                return "Starting drag!";

        }
    }
}
