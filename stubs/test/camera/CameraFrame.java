package camera;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stands in for the camera's still frame. Under Robolectric the Camera2 session never delivers an
 * image to the app's ImageReader, so this Image carries a JPEG the way a JPEG ImageReader's image
 * does (one plane holding the encoded bytes); ImageReaderShadow's acquireNextImage answers it.
 */
public final class CameraFrame extends Image {
    private final byte[] jpeg;
    private final int width;
    private final int height;
    private final long timestamp = System.nanoTime();

    public CameraFrame(byte[] jpeg) {
        this.jpeg = jpeg;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        this.width = bounds.outWidth;
        this.height = bounds.outHeight;
    }

    @Override public int getFormat() { return ImageFormat.JPEG; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public long getTimestamp() { return timestamp; }
    @Override public int getTransform() { return 0; }
    @Override public int getScalingMode() { return 0; }
    @Override public void close() { }

    @Override
    public Plane[] getPlanes() {
        final ByteBuffer buffer = ByteBuffer.wrap(jpeg);
        return new Plane[]{new Plane() {
            @Override public int getRowStride() { return 0; }
            @Override public int getPixelStride() { return 0; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        }};
    }
}
