/*
 * Sizes a FrameLayout's height for two children placed either side by side or stacked. Both
 * children are first measured at their natural width; if those widths plus the spacing exceed the
 * available width, both are remeasured at full width and the heights are summed, otherwise the
 * larger height is used. Only the height is decided here, and the children keep FrameLayout's
 * gravity placement.
 */
package com.valmebex.mobpay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.valmebex.mobpay.R
import kotlin.math.max

class CustomTextPairLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle) {

    private val spacing = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With fewer than two children this acts as a plain FrameLayout, and any child after the
        // second is left out of the fit check.
        if (childCount < 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val left = getChildAt(0)
        val right = getChildAt(1)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)

        val leftSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        left.measure(leftSpec, unspecifiedSpec)
        right.measure(leftSpec, unspecifiedSpec)

        // For example, width 400, spacing 16 and children 200 and 190 wide give 406, which is over
        // 400, so the stacked branch is used.
        val heightMeasureSpec = if (left.measuredWidth + right.measuredWidth + spacing > width) {
            // vertical layout
            left.measure(widthMeasureSpec, unspecifiedSpec)
            right.measure(widthMeasureSpec, unspecifiedSpec)
            // An EXACTLY spec fixes the height to this sum whatever height spec came in; padding
            // is not added.
            View.MeasureSpec.makeMeasureSpec(left.measuredHeight + right.measuredHeight, View.MeasureSpec.EXACTLY)
        } else {
            // horizontal layout
            View.MeasureSpec.makeMeasureSpec(max(left.measuredHeight, right.measuredHeight), View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
