// Not in the build (build/not-in-build.txt): text moved verbatim out of the camera classes because
// it belongs to libraries, not to the app. R8 inlined it into them:
// - CameraController.onCreateView: a library's context holder (MultiTypeHolder kind 5 with an
//   app.context.ContextProvider), set up and never read by the app.
// - the log message classes: the vertical view pager's class-initialisation reads
//   (ItemLayoutManager.drawingOrder), the capture callbacks' (CaptureLogHolder,
//   CaptureStateHolder) and the error dialog's (ErrorDialog), locals that nothing reads.
package app.camera;

import app.ui2.MultiTypeHolder;
import app.context.ContextProvider;

final class CameraLibraryBranches {
    void onCreateView() {
        if (s() != null) {
            Context s = s();
            MultiTypeHolder.instance = new MultiTypeHolder(new ContextProvider(s), 5);
        }
    }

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
