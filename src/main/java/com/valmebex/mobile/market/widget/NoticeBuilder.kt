package com.valmebex.mobile.market.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A placeholder image: a rounded box in one colour with a short text in white on it.
 */
class NoticeBuilder private constructor() : Drawable() {

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var margin = 0f
    private var radius = 0f
    private var message = ""

    /**
     * Bold text.
     */
    fun setBold() = apply { textPaint.isFakeBoldText = true }

    fun setMargin(px: Int) = apply { margin = px.toFloat() }

    /**
     * Text centred in the box.
     */
    fun setCentered() = apply { textPaint.textAlign = Paint.Align.CENTER }

    /**
     * The corner radius of the box.
     */
    fun setCornerRadius(px: Int) = apply { radius = px.toFloat() }

    fun setMessage(text: String, color: Int) = apply {
        message = text
        boxPaint.color = color
    }

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds).apply { inset(margin, margin) }
        canvas.drawRoundRect(box, radius, radius, boxPaint)
        textPaint.textSize = box.height() / 2
        val x = if (textPaint.textAlign == Paint.Align.CENTER) box.centerX() else box.left
        canvas.drawText(message, x, box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        boxPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        boxPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        fun create() = NoticeBuilder()
    }
}

private val noticeColors = intArrayOf(
    0xFFE57373.toInt(), 0xFF64B5F6.toInt(), 0xFF81C784.toInt(), 0xFFFFB74D.toInt(), 0xFFBA68C8.toInt(), 0xFF4DB6AC.toInt()
)

/**
 * A colour picked from the text, so the same name always gets the same colour.
 */
val String.noticeColor: Int
    get() = noticeColors[Math.floorMod(hashCode(), noticeColors.size)]
