/*
 * Draws a TextView's text turned a quarter turn, reading either top to bottom or bottom to top.
 * The constructor picks the direction from the vertical gravity, onMeasure measures the text as if
 * the view lay on its side, and onDraw rotates the canvas to match before drawing the layout.
 */
package com.green.planto.util.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/**
 * A TextView which supports vertical text, from
 * bottom to top and top to bottom.
 */
class VerticalTextView(context: Context?, attrs: AttributeSet?) :
    TextView(context, attrs) {

    var topDown: Boolean = false

    init {

        // read attributes
        var _top_down = true
        val gravity = gravity
        // Bottom vertical gravity selects bottom-to-top text, and any other gravity keeps the
        // top-down default.
        if (Gravity.isVertical(gravity) && gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
            // start with horizontal gravity, later swapped in onDraw
            setGravity(Gravity.TOP or (gravity and Gravity.HORIZONTAL_GRAVITY_MASK))
            _top_down = false // invert
        }

        topDown = _top_down

    }

    public override fun onDraw(canvas: Canvas) {

        // Only the layout is drawn below, so the colour and drawable state are set on the paint by
        // hand first.
        val paint = paint
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()

        if (topDown) {
            // With a width of 100, the origin moves to x 100 and a 90 degree turn makes the lines
            // run downward.
            canvas.translate(width.toFloat(), 0f)
            canvas.rotate(90f)
        } else {
            canvas.translate(0f, height.toFloat())
            canvas.rotate(-90f)
        }

        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout.draw(canvas)
        canvas.restore()

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The specs are swapped so the text is laid out along the height, then the result is
        // swapped back: an exact 100 by 300 spec gives a 300-wide layout in a 100 by 300 view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)

    }
}
