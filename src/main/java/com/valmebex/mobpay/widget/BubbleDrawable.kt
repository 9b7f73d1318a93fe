/*
 * Draws a filled speech bubble sized to its bounds. draw first fits the rounded box, leaving
 * arrowSize of room on the arrow's side, then adds a triangle whose tip touches that edge of the
 * bounds. setGravity and setArrowOffset change this layout and redraw, and getArrowSize tells the
 * host how much room the arrow takes.
 */
package com.valmebex.mobpay.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * Speech-bubble background of a coach-mark label: a rounded box with an arrow on the side given by
 * the gravity (BOTTOM: the arrow points down, at the target below the label), arrowOffset pixels
 * from the left edge.
 */
class BubbleDrawable(resources: Resources) : Drawable() {

    private val density = resources.displayMetrics.density
    /**
     * Sizes are dp turned into pixels: at density 3 the arrow is 30 px and the corner radius 18
     * px.
     */
    private val arrowSize = 10 * density
    private val cornerRadius = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0, 121, 107) }
    private var gravity = Gravity.BOTTOM
    /**
     * A negative offset centres the arrow on the bounds.
     */
    private var arrowOffset = -1

    fun setGravity(gravity: Int) {
        this.gravity = gravity
        invalidateSelf()
    }

    fun getArrowSize(): Float = arrowSize

    fun setArrowOffset(offset: Int) {
        arrowOffset = offset
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Any gravity other than BOTTOM puts the arrow on top, pointing up.
        val pointsDown = gravity == Gravity.BOTTOM
        val box = RectF(bounds.left.toFloat(), bounds.top + if (pointsDown) 0f else arrowSize,
            bounds.right.toFloat(), bounds.bottom - if (pointsDown) arrowSize else 0f)
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint)
        // The tip's x stays at least cornerRadius plus arrowSize from either side, so the triangle
        // never cuts into a rounded corner; at density 2 on a 200 px box it is kept within 32 to
        // 168.
        val x = (if (arrowOffset < 0) bounds.centerX() else bounds.left + arrowOffset).toFloat()
            .coerceAtLeast(box.left + cornerRadius + arrowSize).coerceAtMost(box.right - cornerRadius - arrowSize)
        val baseY = if (pointsDown) box.bottom else box.top
        val tipY = if (pointsDown) bounds.bottom.toFloat() else bounds.top.toFloat()
        val arrow = Path().apply {
            moveTo(x - arrowSize, baseY)
            lineTo(x, tipY)
            lineTo(x + arrowSize, baseY)
            close()
        }
        canvas.drawPath(arrow, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
