/*
 * Paints a white circle across its bounds' width and fades it in and out. start subscribes to an
 * RxJava interval that steps the alpha and invalidates every 50 ms on the main thread, and stop
 * disposes that subscription. Because start disposes any earlier subscription first, each instance
 * runs at most one timer; the owner has to call stop to end it.
 */
package com.valmebex.mobpay.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.convert.intOrZero
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

internal class PulseDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    /**
     * A raw counter that may overshoot the range by one step; only the paint alpha is clamped.
     */
    private var alpha = 0
    private var alphaStep = 8
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var disposable: Disposable? = null

    /**
     * Starting at 0 with a step of 8, the alpha rises to 184, flips the step to -8, and falls back
     * to 0, where it flips again. That is 46 ticks, about 2.3 s per cycle, with the paint alpha
     * kept within 0..180. The tick count itself is ignored.
     */
    private fun tick(count: Long) {
        alpha += alphaStep
        if (alpha >= 180 && alphaStep > 0 || alpha <= 0 && alphaStep < 0) {
            alphaStep = -alphaStep
        }
        paint.alpha = min(max(alpha, 0), 180)
        invalidateSelf()
    }

    fun start() {
        disposable?.dispose()
        // Observable.interval ticks every 50 ms until stop().
        disposable = Observable
            .interval(50, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::tick, this::onError)
    }

    fun stop() {
        disposable?.dispose()
        disposable = null
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        // The centre ignores bounds.left and bounds.top, so the circle sits correctly only when
        // the bounds start at the origin, as with a view background. The radius follows the width
        // alone.
        radius = bounds?.width().intOrZero().toFloat() / 2
        centerX = bounds?.width().intOrZero() / 2f
        centerY = bounds?.height().intOrZero() / 2f
    }

    override fun setAlpha(alpha: Int) {
        // The next tick overwrites this value while the timer runs.
        paint.alpha = alpha
    }

    private fun onError(throwable: Throwable) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

}
