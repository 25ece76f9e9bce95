/*
 * Lazily formats the view width and height given to configureTransform as a log line.
 */
package app.camera;

import android.util.SparseIntArray;

import app.enums.ConstantMappings;
import kotlin.jvm.functions.Function0;

public final class ViewTransformLogMessage implements Function0 {
    /**
     * Captured in the constructor, so a later resize does not change the logged numbers; for
     * example, 1080 and 1920 stay 1080 and 1920.
     */
    public final int viewWidth, viewHeight;

    @Override
    public final Object invoke() {
        final int viewWidth1 = this.viewWidth, viewHeight1 = this.viewHeight;
        final SparseIntArray logArray1 = CameraController.logArray;
        return ConstantMappings.concatFields("configureTransform viewWidth:", viewWidth1,
                " viewHeight:", viewHeight1);
    }

    public ViewTransformLogMessage(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }
}
