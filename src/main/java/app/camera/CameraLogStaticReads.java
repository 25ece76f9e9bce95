// Not in the build (build/not-in-build.txt): lines moved verbatim out of the camera's log message
// classes. R8 left them there: reads of other classes' statics (the vertical view pager's
// ItemLayoutManager.drawingOrder, the capture callbacks' CaptureLogHolder and CaptureStateHolder,
// the error dialog's ErrorDialog) into locals that nothing reads.
package app.camera;

final class CameraLogStaticReads {
    void logMessageReads() {
        // CameraFocusLogMessages.java
        final int[] drawingOrder1 = ItemLayoutManager.drawingOrder;
        final int[] drawingOrder2 = ItemLayoutManager.drawingOrder;
        // CameraLifecycleLogMessages.java
        // This local shadows the field of the same name, so this branch does not read the
        // instance's own caseIndex.
        final int caseIndex = CameraController.CaptureLogHolder.caseIndex;
        final int[] drawingOrder1 = ItemLayoutManager.drawingOrder;
        final int[] drawingOrder2 = ItemLayoutManager.drawingOrder;
        // CameraOpenLogMessages.java
        // The static value is read into a local that is never used; the message stays the same
        // whatever it holds.
        final int logIndexI = CameraController.CaptureLogHolder.caseIndex;
        final int[] drawingOrder1 = ItemLayoutManager.drawingOrder;
        final int[] drawingOrder2 = ItemLayoutManager.drawingOrder;
        final int[] drawingOrder3 = ItemLayoutManager.drawingOrder;
        // CaptureStateLogMessages.java
        final int DEFAULT_VALUE3 = CameraController.CaptureStateHolder.caseIndex;
        // FocusLogMessages.java
        final int DEFAULT_VALUE6 = CameraController.CaptureStateHolder.caseIndex;
        final int[] drawingOrder2 = ItemLayoutManager.drawingOrder;
        // StillCaptureLogMessages.java
        final int DEFAULT_VALUE_ED = CameraController.ErrorDialog.dialogId;
        final int[] drawingOrder1 = ItemLayoutManager.drawingOrder;
        final int[] drawingOrder2 = ItemLayoutManager.drawingOrder;
    }
}
