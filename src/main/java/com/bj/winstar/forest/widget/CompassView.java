/*
 * Custom view that draws a compass rose with a red north needle and an "N" label, rotated so north
 * stays at true north on screen. setRotate stores the heading, and invalidate makes onDraw redraw
 * with it.
 */
package com.bj.winstar.forest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A compass rose whose north needle points north: it is drawn turned by minus the azimuth.
 */
public class CompassView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path needle = new Path();
    /**
     * Starts at 0, so the rose shows north up until the first setRotate.
     */
    private float azimuth;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * azimuth: degrees clockwise from north of the device heading.
     */
    public void setRotate(float azimuth) {
        this.azimuth = azimuth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        // At zero size (before layout) it returns before save, so save and restore stay paired.
        if (r <= 0) return;
        canvas.save();
        // Turning by minus the heading: azimuth 90 (device facing east) turns the rose 90°
        // anticlockwise, putting N on the left, which is where north lies.
        canvas.rotate(-azimuth, cx, cy);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(200, 255, 255, 255));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 20);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);

        paint.setStyle(Paint.Style.FILL);
        float w = r / 5;
        // One Path is reused for both halves to avoid allocating in onDraw; reset clears the
        // previous shape.
        needle.reset();
        needle.moveTo(cx, cy - r * 0.8f);
        needle.lineTo(cx - w, cy);
        needle.lineTo(cx + w, cy);
        needle.close();
        paint.setColor(Color.RED);
        canvas.drawPath(needle, paint);
        needle.reset();
        needle.moveTo(cx, cy + r * 0.8f);
        needle.lineTo(cx - w, cy);
        needle.lineTo(cx + w, cy);
        needle.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(needle, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 3);
        paint.setColor(Color.RED);
        // The baseline sits descent plus r/30 above the needle tip, so the lowest part of the
        // letter clears the tip.
        canvas.drawText("N", cx, cy - r * 0.8f - paint.descent() - r / 30, paint);
        canvas.restore();
    }
}
