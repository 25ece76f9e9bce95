package com.garnoro.close.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * A TextureView that measures itself to the aspect ratio set with setAspectRatio (the camera
 * preview's), fitting inside the space its parent offers; before that it takes the space as is.
 */
class AutoFitTextureView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        require(width >= 0 && height >= 0) { "Size cannot be negative." }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth)
        } else {
            setMeasuredDimension(height * ratioWidth / ratioHeight, height)
        }
    }
}
