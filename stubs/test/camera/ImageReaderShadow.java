/*
 * STAND-IN for the camera device's frame delivery in tests (Robolectric shadows of ImageReader and
 * of the capture session). Robolectric's camera delivers no frame: here a capture request that
 * targets an ImageReader's surface writes the still frame into it, which tells the listener the
 * app registered on the reader (on the handler it gave), and the reader's acquireNextImage answers
 * that frame as a CameraFrame. What the lens sees is `scene` (support.takePhoto sets it).
 * Use it with @Config(shadows = {ImageReaderShadow.class, ImageReaderShadow.CaptureSessionShadow.class}).
 */
package camera;

import android.graphics.Canvas;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import java.util.Collections;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowImageReader;

@Implements(ImageReader.class)
public class ImageReaderShadow extends ShadowImageReader {
    /** The JPEG the camera makes of what is in front of its lens. */
    public static volatile byte[] scene;
    private static final Map<Surface, ImageReaderShadow> readers = Collections.synchronizedMap(new WeakHashMap<>());
    private final Queue<byte[]> frames = new ConcurrentLinkedQueue<>();

    @Implementation
    @Override
    protected Surface nativeGetSurface() {
        Surface surface = super.nativeGetSurface();
        readers.put(surface, this);
        return surface;
    }

    @Implementation
    protected Image acquireNextImage() {
        byte[] jpeg = frames.poll();
        return jpeg == null ? null : new CameraFrame(jpeg);
    }

    /** The device writes a still frame into the reader's surface; Robolectric's surface tells the reader's listener. */
    private void deliver(Surface surface) {
        frames.add(scene);
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
    }

    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class CaptureSessionShadow extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) throws CameraAccessException {
            for (Surface target : request.getTargets()) {
                ImageReaderShadow reader = readers.get(target);
                if (reader != null) reader.deliver(target);
            }
            return super.capture(request, callback, handler);
        }
    }
}
