/*
 * Stand-in for the gauge library's HalfGauge (com.ekn.gruzer:gaugelibrary, not served): a half
 * circle with the ranges it is given as coloured bands, a needle at the value and the value as text.
 */
package com.ekn.gruzer.gaugelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class HalfGauge extends View {
    private final List<Range> ranges = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double minValue = 0;
    private double maxValue = 100;
    private double value = 0;

    public HalfGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRange(Range range) {
        ranges.add(range);
        invalidate();
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
        // Unlike the library's gauge, this stub also puts the value, cut to a whole number, into
        // the view's content description. For example, 37.9 becomes "37".
        setContentDescription(String.valueOf((long) value));
        invalidate();
    }

    private float angle(double v) {
        double span = maxValue - minValue;
        double part = span <= 0 ? 0 : (Math.max(minValue, Math.min(maxValue, v)) - minValue) / span;
        return (float) (180 * part);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        RectF arc = new RectF(stroke, stroke, getWidth() - stroke, getWidth() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (Range range : ranges) {
            paint.setColor(range.getColor());
            canvas.drawArc(arc, 180 + angle(range.getFrom()), angle(range.getTo()) - angle(range.getFrom()), false, paint);
        }
        float cx = arc.centerX();
        float cy = arc.centerY();
        double rad = Math.toRadians(180 + angle(value));
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(stroke / 4);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(rad) * arc.width() / 2), cy + (float) (Math.sin(rad) * arc.width() / 2), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(stroke * 1.5f);
        canvas.drawText(String.valueOf((long) value), cx, cy - stroke, paint);
    }
}
