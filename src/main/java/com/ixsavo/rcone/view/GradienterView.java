/*
 * Draws a spirit-level dial: a guide circle and an outer ring around a shared centre, plus a
 * filled bubble placed from the roll and pitch passed to setTilt. setTilt maps the angles to a
 * point, pulls it onto a circle of outerRadius minus bubbleRadius when it lies beyond that circle,
 * then invalidates; onDraw paints guide, ring and bubble. When the bubble is within one pixel of
 * the centre on both axes, ring and bubble switch to the centred colour. Sizes and colours come
 * from XML attributes, with the field values as defaults.
 */
package com.ixsavo.rcone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.ixsavo.rcone.StyleableIds;

public class GradienterView extends View {

    private float outerRadius = 400;
    private float bubbleRadius = 50;
    private int ringColor = Color.parseColor("#242746");
    private float ringStrokeWidth = 15;
    private int guideColor = Color.GRAY;
    private float guideStrokeWidth = 10;
    private float guideRadius = 40;
    private int centeredColor = Color.parseColor("#242746");
    private int fillColor = Color.parseColor("#242746");
    private final PointF center = new PointF();
    /**
     * Hold the last angles given to setTilt, read back only through the getters; drawing uses
     * bubblePoint instead.
     */
    private double pitchAngle = -90;
    private double rollAngle = -90;


    /**
     * Null until the first setTilt, so no bubble is drawn and the dial never counts as centred
     * before then.
     */
    private PointF bubblePoint;
    private Paint ringPaint;
    private Paint fillPaint;
    private Paint guidePaint;


    public GradienterView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public GradienterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeCenter(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Both coordinates take half the smaller of the two wrapped values, so the centre sits on the
     * diagonal from the top-left corner.
     */
    private void computeCenter(int widthMeasureSpec, int heightMeasureSpec) {
        int len = Math.min(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED)
                , MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED)) / 2;
        center.set(len, len);
    }

    /**
     * Angles are radians mapped linearly: a quarter turn moves radiusX pixels. With radiusX 400,
     * unit is about 254.6, so a roll of 0.5 shifts x by about 127.3.
     */
    private PointF computeBubblePoint(double roll, double pitch, double radiusX) {
        double unit = radiusX / Math.toRadians(90);
        double x = center.x + roll * unit;
        double y = center.y + pitch * unit;
        return new PointF((float) x, (float) y);
    }


    private void drawBubble(Canvas canvas) {
        if (bubblePoint == null) {
            return;
        }
        canvas.drawCircle(bubblePoint.x, bubblePoint.y, bubbleRadius, fillPaint);
    }


    /**
     * Each index is the attribute's position in StyleableIds.GradienterView; an attribute left
     * unset, or a null attrs, keeps the field's default.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableIds.GradienterView, defStyle, 0);

        guideColor = a.getColor(
                2,
                guideColor);

        fillColor = a.getColor(
                0,
                fillColor);

        ringColor = a.getColor(
                7,
                ringColor);

        centeredColor = a.getColor(
                5,
                centeredColor);

        outerRadius = a.getDimension(
                8,
                outerRadius);

        bubbleRadius = a.getDimension(
                1,
                bubbleRadius);

        ringStrokeWidth = a.getDimension(
                6,
                ringStrokeWidth);

        guideStrokeWidth = a.getDimension(
                4,
                guideStrokeWidth);

        guideRadius = a.getDimension(
                3,
                guideRadius);

        a.recycle();


        // Paints are built once; later only fill and ring colours change in onDraw, so stroke
        // widths and guide colour stay as set here.
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setAntiAlias(true);

        guidePaint = new Paint();
        guidePaint.setColor(guideColor);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(guideStrokeWidth);
        guidePaint.setAntiAlias(true);
    }


    /**
     * Example: with the centre at (400, 400), a bubble at (400.6, 399.5) counts as centred.
     */
    private boolean isCentered(PointF point) {
        if (point == null) {
            return false;
        }
        return (Math.abs(point.x - center.x) < 1.0f) && (Math.abs(point.y - center.y) < 1.0f);
    }

    /**
     * Keeps the point's direction from the centre and moves it onto the circle: centre (400, 400),
     * radiusX 350 and point (900, 400) give theta 0 and (750, 400).
     */
    private void clampToCircle(PointF point, double radiusX) {
        double theta = Math.atan2(point.y - center.y, point.x - center.x);
        if (theta < 0) {
            theta += Math.PI * 2;
        }
        point.set((float) (center.x + radiusX * Math.cos(theta)), (float) (center.y + radiusX * Math.sin(theta)));
    }


    /**
     * Compares squared distances, so no square root is needed; a point exactly on the circle is
     * not outside.
     */
    private boolean isOutside(PointF bubblePoint, float radiusX) {
        return ((center.x - bubblePoint.x) * (center.x - bubblePoint.x) +
                (center.y - bubblePoint.y) * (center.y - bubblePoint.y)
                - radiusX * radiusX) > 0;
    }


    public double getPitchAngle() {
        return pitchAngle;
    }

    public double getRollAngle() {
        return rollAngle;
    }

    public void setTilt(double roll, double pitch) {
        pitchAngle = pitch;
        rollAngle = roll;
        float radiusX = outerRadius - bubbleRadius;
        // Example with outerRadius 400 and bubbleRadius 50: a roll of π/2 puts the point 400 right
        // of centre, beyond the 350 limit, so it is clamped to 350 and the bubble's edge meets the
        // ring's centreline.
        bubblePoint = computeBubblePoint(roll, pitch, outerRadius);

        if (isOutside(bubblePoint, radiusX)) {
            clampToCircle(bubblePoint, radiusX);
        }

        // invalidate schedules onDraw and, as with any view, is called from the UI thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean isCentered = isCentered(bubblePoint);

        int strokeColor = isCentered ? centeredColor : ringColor;
        int btmFillColor = isCentered ? centeredColor : fillColor;

        fillPaint.setColor(btmFillColor);
        ringPaint.setColor(strokeColor);

        canvas.drawCircle(center.x, center.y, guideRadius, guidePaint);
        canvas.drawCircle(center.x, center.y, outerRadius, ringPaint);

        drawBubble(canvas);
    }


}
