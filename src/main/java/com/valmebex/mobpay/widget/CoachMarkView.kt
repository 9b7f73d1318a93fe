/*
 * Draws a full-size overlay that darkens everything except a cut-out around targetView, and can
 * add a text bubble above or below the target, a pulsing circle on it and a button. The dim layer
 * is rendered once into a bitmap in onDraw. Every onLayout drops that bitmap so it is rebuilt at
 * the current size, and also re-reads the target's on-screen rect to reposition the label, button
 * and pulse. dismiss stops the pulse timer, detaches the view and frees the bitmap.
 */
package com.valmebex.mobpay.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.view.inflateLayout
import com.valmebex.mobpay.R
import com.valmebex.mobpay.util.MobpayUtils
import kotlin.math.max

class CoachMarkView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle) {

    var targetView: View? = null
    /**
     * Cached dim layer with the hole already cut; null means onDraw must rebuild it.
     */
    private var overlayBitmap: Bitmap? = null
    private var label: TextView? = null
    private var pulseView: View? = null
    private var button: Button? = null
    private var bubble: BubbleDrawable? = null
    private var pulse: PulseDrawable? = null
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled from getGlobalVisibleRect, so it is in window coordinates but used as local ones;
     * positions line up only when this view starts at the window's top-left corner.
     */
    private val targetRect = Rect(0, 0, 0, 0)
    private val margin = MobpayUtils.dpToPxFromContext(ctx, 6).toFloat()
    /**
     * Last gravity given to showLabel; onLayout uses it to pick which label margin to update.
     */
    private var gravity = Gravity.BOTTOM
    /**
     * Any value other than "circle" makes buildOverlay cut a rounded rectangle instead.
     */
    private var shape = "circle"
    private val cornerRadius = MobpayUtils.dpToPxFromContext(ctx, 4).toFloat()
    private val buttonMargin = MobpayUtils.dpToPxFromContext(ctx, 16).toFloat()

    init {
        // A FrameLayout skips onDraw unless told otherwise, and the overlay is painted there.
        setWillNotDraw(false)
        backgroundPaint.color = Color.BLACK
        backgroundPaint.alpha = 190
        clearPaint.color = Color.TRANSPARENT
        // With SRC_OUT the result is the source scaled by the inverse of the destination alpha;
        // since the source is transparent, every pixel under a drawn shape becomes fully
        // transparent, which cuts the hole in the dim layer.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

        isFocusableInTouchMode = true
        isFocusable = true
        // Being clickable makes the overlay consume touches instead of passing them to the views
        // beneath it.
        isClickable = true
    }

    private fun buildOverlay() {
        overlayBitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val buffer = Canvas(overlayBitmap!!)
        buffer.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), backgroundPaint)
        targetView?.also {
            it.getGlobalVisibleRect(targetRect)
            if (shape == "circle") {
                // The circle takes the larger half-side plus the margin; for example, a 100x40 px
                // target gets radius 50 plus the margin, which encloses its full width.
                val radius = max(targetRect.width() / 2f, targetRect.height() / 2f) + margin
                buffer.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, clearPaint)
            } else {
                buffer.drawRoundRect(
                    RectF(
                        targetRect.left.toFloat() - margin,
                        targetRect.top.toFloat() - margin,
                        targetRect.right.toFloat() + margin,
                        targetRect.bottom.toFloat() + margin
                    ), cornerRadius, cornerRadius,
                    clearPaint
                )
            }

        }
    }

    private fun onClickCallback(cb: () -> Unit, @Suppress("UNUSED_PARAMETER") view: View) {
        cb()
    }

    /**
     * The pulse is stopped first so its timer no longer invalidates a detached drawable.
     */
    fun dismiss() {
        pulse?.stop()
        (parent as ViewGroup?)?.removeView(this)
        overlayBitmap?.recycle()
        overlayBitmap = null
    }

    /**
     * The button is pinned bottom-end; onLayout later sets its margins from the label.
     */
    fun addButton(title: String, cb: () -> Unit) {
        button = inflateLayout(R.layout.coach_mark_overlay_button) as Button
        button?.text = title
        button?.setOnClickListener { onClickCallback(cb, it) }
        addView(button, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END
        ))
    }

    fun setCircleShape() {
        shape = "circle"
    }

    /**
     * An earlier label is removed first, so repeated calls leave one bubble. Only BOTTOM and TOP
     * get a margin here, and onLayout recomputes it with the extra margin and a fresh rect.
     */
    fun showLabel(title: String, gravity: Int) {
        if (label?.parent == this) {
            removeView(label)
        }
        label = TextView(context).apply {
            val labelBubble = BubbleDrawable(context.resources)
            bubble = labelBubble
            labelBubble.setGravity(gravity)
            background = labelBubble
            text = title
            setTextColor(Color.WHITE)
            textSize = 18f
            (MobpayUtils.dpToPx(this@CoachMarkView.resources, 8) + labelBubble.getArrowSize()).toInt().also {
                setPadding(it, it, it, it)
            }
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity)
            this@CoachMarkView.gravity = gravity
            when (gravity) {
                // This puts the label's bottom edge at the target's top; for example, view height
                // 2000 and target top 1200 give a bottom margin of 800.
                Gravity.BOTTOM      -> lp.bottomMargin = (this@CoachMarkView.height - targetRect.top)
                Gravity.TOP         -> lp.topMargin = (targetRect.bottom)
            }
            addView(this, lp)
        }
    }

    fun showPulse() {
        pulse = PulseDrawable().also {
            pulseView = View(context).apply {
                background = it
                it.start()
            }
            addView(pulseView)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        // createBitmap rejects a zero width or height, so drawing waits until the view has a size.
        if (width > 0 && height > 0) {
            if (overlayBitmap == null) {
                buildOverlay()
            }
            canvas.drawBitmap(overlayBitmap!!, 0f, 0f, null)
            super.onDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The size or the target position may have changed, so the cached overlay is invalidated
        // on every layout pass.
        overlayBitmap = null
        // Refreshed for the pulse as well, which may be shown without a label.
        targetView?.getGlobalVisibleRect(targetRect)
        label?.also {
            val lp = it.layoutParams as LayoutParams
            when (gravity) {
                Gravity.BOTTOM -> lp.bottomMargin = height - targetRect.top + margin.toInt()
                Gravity.TOP -> lp.topMargin = targetRect.bottom + margin.toInt()
            }
            // The offset is the target's centre x relative to the label's left edge, so the arrow
            // points at the target's centre.
            bubble?.setArrowOffset(targetRect.centerX() - lp.leftMargin)
            val labelHeight = it.measuredHeight
            // Without addButton there is no button to place.
            val buttonLp = button?.layoutParams as LayoutParams?
            buttonLp?.bottomMargin = labelHeight + lp.bottomMargin
            buttonLp?.rightMargin = buttonMargin.toInt()
            buttonLp?.leftMargin = buttonMargin.toInt()
        }
        // Margins are changed before super.onLayout, because FrameLayout reads them while placing
        // the children in this same pass.
        super.onLayout(changed, left, top, right, bottom)
        // This runs after super.onLayout, so it overrides the place FrameLayout gave the pulse
        // view and makes its PulseDrawable background match the target's size.
        pulseView?.layout(
            targetRect.left,
            targetRect.top,
            targetRect.right,
            targetRect.bottom)
    }
}
