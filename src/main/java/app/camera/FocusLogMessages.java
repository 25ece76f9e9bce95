/*
 * Lazily formats three log messages from one untyped value, chosen by case index.
 */
package app.camera;

import android.media.ImageReader;

import app.enums.ConstantMappings;
import app.ui.ItemLayoutManager;
import kotlin.jvm.functions.Function0;

public final class FocusLogMessages implements Function0 {
    public final int caseIndex;
    /**
     * Expected type per case: ImageReader for 0, Integer for 1, and StringBuilder for every other
     * index.
     */
    public final Object value;

    public FocusLogMessages(Object value, int caseIndex) {
        this.value = value;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                final ImageReader imageReader = (ImageReader) value;
                // A null reader throws here because getMaxImages is called on it.
                return "onImageAvailable reader:" + imageReader + " - maxImages:" + imageReader.getMaxImages();

            case 1:
                final Integer aeState = (Integer) value;
                return "CameraCaptureSession.CaptureCallback STATE_WAITING_PRECAPTURE aeState:" + aeState;

            default:
                final StringBuilder immediate1 = (StringBuilder) value;
                // The builder is read at invoke time, so any text appended after construction is
                // included.
                return ConstantMappings.newStringBuilder("arrowScroll tried to find focus based on non-child current focused view ").append(immediate1.toString()).toString();

        }
    }

}
