package com.garnoro.close.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.garnoro.close.R

/**
 * Dims the camera preview around a centred square hole, the part a profile photo keeps: the hole
 * spans the view's width less profile_camera_overlay_hole_edge_width on each side (the inset
 * CameraImageSaver crops with).
 */
class CameraOverlayWithHole(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val edge = resources.getDimension(R.dimen.profile_camera_overlay_hole_edge_width)
    private val paint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - 2 * edge, height.toFloat())
        val top = (height - size) / 2f
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRect(edge, top, edge + size, top + size, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
