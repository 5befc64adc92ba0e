package com.ixsavo.rcone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An upper half ring: a grey track and, over it from the left, an arc for value out of max, with
 * the value written in the middle.
 */
public class SemicircleProgressView extends View {
    private int value;
    private int max = 100;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private final RectF arcRect = new RectF();

    public SemicircleProgressView(Context context) {
        this(context, null);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint = new Paint(trackPaint);
        progressPaint.setColor(Color.parseColor("#242746"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.parseColor("#242746"));
    }

    /**
     * Shows value out of max; the arc stops at the full half ring when value exceeds max.
     */
    public void setProgress(int value, int max) {
        this.value = value;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The half ring is as wide as the view, or twice its height if that is smaller.
        float radius = Math.min(width / 2, height) - stroke / 2;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + stroke / 2 + radius;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, 180, 180, false, trackPaint);
        float fraction = max > 0 ? Math.max(0, Math.min(1f, (float) value / max)) : 0;
        canvas.drawArc(arcRect, 180, 180 * fraction, false, progressPaint);
        canvas.drawText(String.valueOf(value), cx, cy - textPaint.descent(), textPaint);
    }
}
