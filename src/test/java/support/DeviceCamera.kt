package support

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.impl.CameraDeviceImpl
import android.os.Handler
import android.os.Looper
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraDeviceImpl
import app.camera.CameraController
import camera.ImageReaderShadow
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The camera HAL's format of JPEG streams (ImageFormat.JPEG inside the stream configuration map). */
private const val HAL_PIXEL_FORMAT_BLOB = 0x21

/** Gives Robolectric's camera service a back camera as a device has: 640 x 480 JPEG and preview streams, the sensor turned 90°. */
fun addDeviceCamera() {
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
    shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
    shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
        .addOutputSize(HAL_PIXEL_FORMAT_BLOB, Size(640, 480)).addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
    val cameraManager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
    shadowOf(cameraManager).addCamera("0", characteristics)
}

/** The camera screen's preview surface appears (a device's display hands it to the TextureView; Robolectric draws nothing). */
fun showPreview(camera: CameraController, width: Int, height: Int) {
    val texture = SurfaceTexture(false)
    camera.textureView.setSurfaceTexture(texture)
    camera.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, width, height)
}

/** Points the camera at [scene] (the JPEG its still frames are, see camera.ImageReaderShadow) and presses the app's shutter once the preview runs; returns when the photo shows. */
fun takePhoto(camera: CameraController, scene: ByteArray) {
    ImageReaderShadow.scene = scene
    showPreview(camera, 480, 640)
    waitFor { camera.cameraState == 2 }
    camera.captureButton.performClick()
    waitFor { camera.cameraState == 4 }
}

/**
 * Robolectric's camera device posts the session callbacks to the handler given; the framework
 * takes a null handler as the calling thread's looper (the app passes null from its camera thread).
 */
@Implements(value = CameraDeviceImpl::class, isInAndroidSdk = false)
class CameraDeviceShadow : ShadowCameraDeviceImpl() {
    @Implementation
    override fun createCaptureSession(outputs: MutableList<Surface>?, callback: CameraCaptureSession.StateCallback?, handler: Handler?) {
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper()!!))
    }
}
