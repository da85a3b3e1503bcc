/*
 * Turns a standard SeekBar upright by swapping width and height on size changes and in measuring,
 * then rotating the canvas before the normal drawing.
 */
package com.zallalor.timber.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar measured and drawn turned by 90 degrees, so the minimum is at the bottom. Width and
 * height are swapped for the horizontal bar underneath.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured against swapped specs, so its result is swapped back: a
        // horizontal result of 300 by 40 becomes a view 40 wide and 300 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // After the -90 degree turn the drawing would lie above the view; moving by minus the
        // height along the turned axis brings its start down to the bottom edge.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    // The thumb is placed from the swapped size, so it is placed again on each change.
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Passing the current size makes onSizeChanged swap it again for the superclass, so the
        // track is laid out along the height.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
