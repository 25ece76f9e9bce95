/*
 * Connects an ImageReader to the profile camera fragment. When a frame is ready, it takes the next
 * image and posts a CameraImageSaver to the fragment's background handler. The saver gets the
 * fragment's output file, lens facing and preview size. Reader errors and missing fragment state
 * are logged, and the frame is dropped.
 */
package settings;

import android.media.Image;
import android.media.ImageReader;

import app.camera.CameraImageSaver;
import app.util.AppLog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final ProfileCameraFragment owner;

    public ImageAvailableListener(ProfileCameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        ProfileCameraFragment controller = this.owner;
        int defaultMode = ProfileCameraFragment.DEFAULT_MODE;

        Intrinsics.checkNotNullParameter(controller, "this$0");
        AppLog.checkFunctionName(ProfileCameraFragment.OnImageAvailableLog.INSTANCE);
        try {
            // Per the Android API, acquireNextImage throws IllegalStateException once the reader's
            // maximum number of images is already acquired; that case lands in the catch below.
            Image acquireNextImage = imageReader.acquireNextImage();
            Intrinsics.checkNotNullExpressionValue(acquireNextImage, "image");
            File file = controller.outputFile;
            Intrinsics.checkNotNullExpressionValue(file, "mFile");
            // These fragment fields are read at each callback, so the saver gets whatever values
            // they hold when the frame arrives.
            int orientation = controller.lensFacing;
            int width = controller.previewWidth;
            int height = controller.previewHeight;
            // Saving the captured image runs on the fragment's handler
            controller.backgroundHandler.post(new CameraImageSaver(controller, acquireNextImage, file, orientation, false, "", width, height, true));
        } catch (IllegalStateException e) {
            // Both exception types are logged under the same tag and not rethrown.
            AppLog.logError("onImageAvailable", e);
        } catch (NullPointerException e) {
            AppLog.logError("onImageAvailable", e);
        }
    }
}
