/*
 * An image view that moves itself as the device rotates. While attached, it listens to the
 * rotation vector sensor at the fastest rate. Each event becomes a rotation matrix, which is
 * remapped with axes Y and X and turned into orientation angles in degrees. Index 1 scaled by
 * sensitivityY is subtracted from centerY, and the magnitude of index 2 scaled by sensitivityX is
 * added to centerX. The two results then set the view's position.
 */
package com.garnoro.close.ui.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ParallaxImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs), SensorEventListener {

    private var sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var rotationVectorSensor: Sensor? = sensorManager!!.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    /**
     * rotMat holds a 4x4 matrix and is also the remap target. vals receives azimuth, pitch and
     * roll in radians, which are converted to degrees in place.
     */
    var rotMat: FloatArray = FloatArray(16)
    var vals: FloatArray = FloatArray(3)
    var sensitivityX: Float = 1f
    var sensitivityY: Float = 1f
    var centerX: Int = 0
    var centerY: Int = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        sensorManager!!.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    override fun onDetachedFromWindow() {
        sensorManager!!.unregisterListener(this)
        super.onDetachedFromWindow()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            // getRotationMatrixFromVector can throw IllegalArgumentException for longer vectors.
            // The fallback retries with the first three components, and with three or fewer values
            // rotMat keeps its previous contents.
            try {
                SensorManager.getRotationMatrixFromVector(rotMat, event.values)
            } catch (e: IllegalArgumentException) {
                if (event.values.size > 3) {
                    val truncatedRotationVector = floatArrayOf(
                        event.values[0], event.values[1], event.values[2]
                    )
                    SensorManager.getRotationMatrixFromVector(rotMat, truncatedRotationVector)
                }
            }
            SensorManager.remapCoordinateSystem(
                rotMat, SensorManager.AXIS_Y, SensorManager.AXIS_X, rotMat
            )
            SensorManager.getOrientation(rotMat, vals)
            vals[0] = Math.toDegrees(vals[0].toDouble()).toFloat()
            vals[1] = Math.toDegrees(vals[1].toDouble()).toFloat()
            vals[2] = Math.toDegrees(vals[2].toDouble()).toFloat()
            val y = (centerY.toFloat() - vals[1] * sensitivityY).toInt()
            // Both branches add the absolute angle, so tilting either way shifts in the same
            // direction. Example: centerX 100, sensitivityX 2 and an angle of 10 or -10 both give
            // 120.
            val x = if (vals[2] > 0) {
                (centerX + vals[2] * sensitivityX).toInt()
            } else {
                (centerX - vals[2] * sensitivityX).toInt()
            }
            super.setX(y.toFloat())
            super.setY(x.toFloat())
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
