/*
 * Color slider made of a rounded gradient track, painted once into an offscreen bitmap, and a
 * circular indicator painted into a second bitmap and moved along the track by touch. onMeasure
 * enforces a minimum size. onLayout derives the content box, track bounds and indicator radius,
 * then rebuilds the gradient and both bitmaps. onDraw repaints a bitmap only when its dirty flag
 * is set and then blits it. The picked color is the gradient pixel under the picker, read by
 * pickColor and reported to the listener during touches.
 */
package com.ixsavo.rcone.doc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixsavo.rcone.StyleableIds;

public class ColorPickerView extends View {
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * Track rectangle in view coordinates; the gradient bitmap is sized to it and drawn into it.
     */
    private final Rect gradientBounds = new Rect();
    private final Rect indicatorBounds = new Rect();
    private final Paint gradientPaint;
    private final Paint indicatorPaint;
    /**
     * Dirty flags are set when a bitmap's content is stale and cleared by the draw method that
     * repaints it during onDraw.
     */
    private boolean gradientDirty = true;
    private boolean showIndicator;
    private boolean indicatorDirty = true;
    /**
     * Measured size minus padding, refreshed in each onLayout.
     */
    private int contentLeft, contentTop, contentRight, contentBottom;
    private int indicatorRadius;
    private int indicatorColor;
    private int currentColor;
    /**
     * Indicator center in view coordinates; Integer.MAX_VALUE marks a picker not yet placed, which
     * onLayout moves to the view center.
     */
    private int pickerX, pickerY;
    private int[] colors = null;
    private LinearGradient gradient;
    /**
     * One-pixel placeholders let pickColor and onDraw work before the first layout, and onLayout
     * replaces them. With empty bounds and the sentinel picker, pickColor clamps to pixel (0, 0).
     */
    private Bitmap gradientBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    private Bitmap indicatorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    private Orientation orientation;
    private OnColorPickerChangeListener changeListener;

    public ColorPickerView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        pickerX = pickerY = Integer.MAX_VALUE;
        // The defaults that the attribute constructor reads when no attribute is given.
        indicatorColor = Color.WHITE;
        orientation = Orientation.HORIZONTAL;
        showIndicator = true;
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        pickerX = pickerY = Integer.MAX_VALUE;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                StyleableIds.ColorPickerView, defStyle, 0);
        // Attribute index 0 is the indicator color, 1 the indicator switch and 2 the orientation,
        // where 0 means horizontal and any other value vertical.
        indicatorColor = typedArray.getColor(0, Color.WHITE);
        int orientationEnum = typedArray.getInteger(2, 0);
        orientation = orientationEnum == 0 ? Orientation.HORIZONTAL : Orientation.VERTICAL;
        showIndicator = typedArray.getBoolean(1, true);
        typedArray.recycle();
    }

    /**
     * Reassembles the color from its four channels, so the result carries the same ARGB bits as
     * the sampled pixel.
     */
    private int normalizeColor(int color) {
        return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Samples the gradient bitmap at the picker's main-axis position, using the middle row or
     * column across the track, and also stores the result in currentColor. Positions before the
     * track clamp to index 1 and positions past it to the last index. Inside the track, bounds
     * left 30 and pickerX 120 give column 90.
     */
    private int pickColor() {
        int px, py;

        if (orientation == Orientation.HORIZONTAL) {
            py = (gradientBounds.bottom - gradientBounds.top) / 2;
            if (pickerX < gradientBounds.left) {
                px = 1;
            } else if (pickerX > gradientBounds.right) {
                px = gradientBitmap.getWidth() - 1;
            } else {
                px = pickerX - gradientBounds.left;
            }
        } else {
            px = (gradientBounds.right - gradientBounds.left) / 2;
            if (pickerY < gradientBounds.top) {
                py = 1;
            } else if (pickerY > gradientBounds.bottom) {
                py = gradientBitmap.getHeight() - 1;
            } else {
                py = pickerY - gradientBounds.top;
            }
        }

        currentColor = normalizeColor(gradientBitmap.getPixel(px, py));
        return currentColor;
    }

    /**
     * Eight stops that the gradient spaces evenly: black, then the hue circle from red round to
     * red. A new array is built on each call.
     */
    public int[] getDefaultColors() {
        return new int[]{
                Color.rgb(0, 0, 0),
                Color.rgb(255, 0, 0),
                Color.rgb(255, 255, 0),
                Color.rgb(0, 255, 0),
                Color.rgb(0, 255, 255),
                Color.rgb(0, 0, 255),
                Color.rgb(255, 0, 255),
                Color.rgb(255, 0, 0)
        };
    }

    /**
     * Samples again on every call, so the result reflects the current picker position and also
     * updates currentColor.
     */
    public int getColor() {
        return pickColor();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    /**
     * Derives the indicator radius and track thickness from the shorter content side, then insets
     * the track by the radius along the main axis so the indicator fits at both ends. For
     * horizontal 400 by 60 content, ds 60 divided by 9 gives 6, the radius is 6*7/2 = 21 and the
     * half thickness 6*3/2 = 9, so the track is 18 pixels thick and 42 shorter than the content.
     */
    private void updateGradientBounds() {
        int contentHeight = contentBottom - contentTop;
        int contentWidth = contentRight - contentLeft;
        int l, t, r, b;
        int ds = Math.min(contentWidth, contentHeight);

        // When the cross axis is not the shorter one, scale the base size down further
        if (orientation == Orientation.HORIZONTAL) {
            if (contentWidth <= contentHeight)
                ds /= 6;
        } else {
            if (contentWidth >= contentHeight)
                ds /= 6;
        }
        ds /= 9;
        indicatorRadius = ds * 7 / 2;
        int bw = indicatorRadius;
        int bh = ds * 3 / 2;

        if (orientation == Orientation.HORIZONTAL) {
            l = contentLeft + bw;
            r = contentRight - bw;
            // The cross axis centers on the full view size, not on the padded content box.
            t = getHeight() / 2 - bh;
            b = getHeight() / 2 + bh;
        } else {
            t = contentTop + bw;
            b = contentBottom - bw;
            l = getWidth() / 2 - bh;
            r = getWidth() / 2 + bh;
        }
        gradientBounds.set(l, t, r, b);
    }

    /**
     * Replaces both bitmaps with blank ones: the gradient one sized to the track, the indicator
     * one a square of the indicator diameter. Sizes are floored at 1 because Bitmap.createBitmap
     * rejects zero sizes. The blank gradient bitmap relies on gradientDirty having already been
     * set by setColors.
     */
    private void recreateBitmaps() {
        int height = gradientBounds.height();
        int width = gradientBounds.width();
        int s = 2 * (indicatorRadius);

        if (gradientBitmap != null && !gradientBitmap.isRecycled()) {
            gradientBitmap.recycle();
            gradientBitmap = null;
        }
        if (indicatorBitmap != null && !indicatorBitmap.isRecycled()) {
            indicatorBitmap.recycle();
            indicatorBitmap = null;
        }
        gradientBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        indicatorBitmap = Bitmap.createBitmap(Math.max(s, 1), Math.max(s, 1), Bitmap.Config.ARGB_8888);
    }

    private void drawGradient() {
        Canvas gradientCanvas = new Canvas(gradientBitmap);
        RectF all = new RectF(0, 0, gradientBitmap.getWidth(), gradientBitmap.getHeight());
        int r = orientation == Orientation.HORIZONTAL ? gradientBitmap.getHeight() / 2 : gradientBitmap.getWidth() / 2;
        // Black is painted under the gradient in the same pill shape, with a corner radius of half
        // the thickness, so translucent stops blend over black instead of showing through.
        gradientPaint.setColor(Color.BLACK);
        gradientCanvas.drawRoundRect(all, r, r, gradientPaint);
        gradientPaint.setShader(gradient);
        gradientCanvas.drawRoundRect(all, r, r, gradientPaint);
        // The shader is cleared because the same paint blits both bitmaps in onDraw.
        gradientPaint.setShader(null);
        gradientDirty = false;
    }

    private void drawIndicator() {
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setShadowLayer(3, 0, 0, Color.GRAY);
        Canvas indicatorCanvas = new Canvas(indicatorBitmap);
        // The circle is inset by 3 pixels to leave room inside the bitmap for the 3-pixel shadow.
        indicatorCanvas.drawCircle(indicatorRadius, indicatorRadius, indicatorRadius - 3, indicatorPaint);
        indicatorDirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradientDirty) {
            drawGradient();
        }

        // After layout the bitmap has the track's size, so it is copied pixel for pixel; before
        // that the placeholder is stretched.
        canvas.drawBitmap(gradientBitmap, null, gradientBounds, gradientPaint);

        if (showIndicator) {
            if (indicatorDirty) {
                drawIndicator();
            }
            // The indicator square is centered on the picker and may extend past the track across
            // its thickness.
            indicatorBounds.set(
                    pickerX - indicatorRadius,
                    pickerY - indicatorRadius,
                    pickerX + indicatorRadius,
                    pickerY + indicatorRadius);
            canvas.drawBitmap(indicatorBitmap, null, indicatorBounds, gradientPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        contentTop = getPaddingTop();
        contentLeft = getPaddingLeft();
        contentBottom = getMeasuredHeight() - getPaddingBottom();
        contentRight = getMeasuredWidth() - getPaddingRight();

        // Re-centers the picker when it still holds the sentinel, and also whenever its two
        // coordinates are equal.
        if (pickerX == pickerY || pickerY == Integer.MAX_VALUE) {
            pickerX = getWidth() / 2;
            pickerY = getHeight() / 2;
        }

        // Order matters here: setColors sizes the gradient from the new bounds and sets
        // gradientDirty, and recreateBitmaps then supplies the blank bitmap that the next onDraw
        // paints.
        updateGradientBounds();
        if (colors == null) {
            setColors(getDefaultColors());
        } else {
            setColors(colors);
        }

        recreateBitmaps();

        // The indicator bitmap was just replaced, so it must be repainted.
        if (showIndicator) {
            indicatorDirty = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int drawableWidth, drawableHeight, measureSpecWidth, measureSpecHeight;

        measureSpecWidth = MeasureSpec.getMode(widthMeasureSpec);
        drawableWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureSpecHeight = MeasureSpec.getMode(heightMeasureSpec);
        drawableHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY keeps the offered size; AT_MOST and UNSPECIFIED both fall to the suggested
        // minimum plus padding.
        switch (measureSpecWidth) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
            default: {
                drawableWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
            }
        }
        switch (measureSpecHeight) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
            default: {
                drawableHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        // The minimums apply even to exact sizes. Horizontal wrap_content with no padding gives
        // 420 by 70, which yields radius 24 and a track 372 long and 20 thick.
        int minSize = this.orientation == Orientation.HORIZONTAL ? 420 : 70;
        drawableWidth = Math.max(drawableWidth, minSize);
        int otherSize = this.orientation == Orientation.HORIZONTAL ? 70 : 420;
        drawableHeight = Math.max(drawableHeight, otherSize);
        setMeasuredDimension(drawableWidth, drawableHeight);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States from other sources go to the superclass only.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // A restored position is not the sentinel, so the next onLayout keeps it unless both
        // coordinates are equal, and it reapplies the restored colors through setColors.
        pickerX = ss.pickerX;
        pickerY = ss.pickerY;
        colors = ss.colors;

        gradientBitmap = ss.gradientBitmap;
        if (showIndicator) {
            indicatorBitmap = ss.indicatorBitmap;
            indicatorDirty = true;
        }
        // The dirty flags make onDraw repaint whichever bitmaps are current.
        gradientDirty = true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.pickerX = pickerX;
        ss.pickerY = pickerY;
        ss.colors = colors;

        // The indicator bitmap is saved only while it is shown; otherwise null is written.
        ss.gradientBitmap = gradientBitmap;
        if (showIndicator) {
            ss.indicatorBitmap = indicatorBitmap;
        }

        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to whole pixels.
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Touches off the track are consumed but leave the picker where it is; lifting the finger
        // there still ends the tracking.
        if (!isWithinBounds(x, y)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && changeListener != null)
                changeListener.onStopTracking(this);
            return true;
        }

        // The main axis follows the finger, and the cross axis is pinned to the view center.
        if (orientation == Orientation.HORIZONTAL) {
            pickerX = x;
            pickerY = getHeight() / 2;
        } else {
            pickerX = getWidth() / 2;
            pickerY = y;
        }

        // A down reports start and then the first color, an up reports stop and then the final
        // color, and every other action, such as a move, reports only the color. Colors are
        // sampled only when a listener is set.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (changeListener != null) {
                changeListener.onStartTracking(this);
                // pickColor must run first, since the callback reads the currentColor that it
                // stores.
                pickColor();
                changeListener.onColorChanged(this, currentColor);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (changeListener != null) {
                changeListener.onStopTracking(this);
                pickColor();
                changeListener.onColorChanged(this, currentColor);
            }
        } else {
            if (changeListener != null) {
                pickColor();
                changeListener.onColorChanged(this, currentColor);
            }
        }
        // Redraws even without a listener, so the indicator still moves.
        invalidate();
        return true;
    }

    /**
     * Excludes end bands one indicator radius wide, matching the track inset; with contentLeft 0
     * and radius 24, any x of 24 or less is rejected. The cross axis is not checked.
     */
    private boolean isWithinBounds(int x, int y) {
        if (orientation == Orientation.HORIZONTAL) {
            return !(x <= contentLeft + indicatorRadius || x >= contentRight - indicatorRadius);
        } else {
            return !(y <= contentTop + indicatorRadius || y >= contentBottom - indicatorRadius);
        }
    }

    /**
     * LinearGradient needs at least two colors. The gradient spans the bitmap, which has the size
     * of the current bounds, so a call before layout is rebuilt on the next layout.
     */
    public void setColors(int... colors) {
        this.gradient = null;
        this.colors = colors;
        // The gradient starts at 0 because drawGradient paints in bitmap space, and null positions
        // space the stops evenly.
        if (orientation == Orientation.HORIZONTAL)
            gradient = new LinearGradient(
                    0, 0,
                    gradientBounds.width(), 0, colors, null, Shader.TileMode.CLAMP);
        else
            gradient = new LinearGradient(
                    0, 0,
                    0, gradientBounds.height(), colors, null, Shader.TileMode.CLAMP);
        gradientDirty = true;
        invalidate();
    }

    /**
     * The new color is painted over the old circle in the same bitmap on the next onDraw.
     */
    public void setIndicatorColor(int color) {
        indicatorColor = color;
        indicatorDirty = true;
        invalidate();
    }

    /**
     * Holds one listener at a time; a new one replaces the old, and null silences every callback.
     */
    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Layout is requested so onLayout recomputes the bounds, gradient direction and bitmaps, and
     * onMeasure also swaps its minimums.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        indicatorDirty = true;
        gradientDirty = true;
        requestLayout();
    }

    /**
     * The parcel constructor reads the fields in exactly the order writeToParcel writes them:
     * picker x and y, gradient bitmap, colors, indicator bitmap.
     */
    private static class SavedState extends BaseSavedState {
        int pickerX;
        int pickerY;
        int[] colors;

        Bitmap gradientBitmap;
        Bitmap indicatorBitmap = null;
        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            pickerX = source.readInt();
            pickerY = source.readInt();
            gradientBitmap = source.readParcelable(Bitmap.class.getClassLoader());
            // A null colors array written by writeIntArray reads back as null.
            colors = source.createIntArray();
            indicatorBitmap = source.readParcelable(Bitmap.class.getClassLoader());
        }

        /**
         * Parcelable requires this CREATOR field to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(pickerX);
            dest.writeInt(pickerY);
            dest.writeParcelable(gradientBitmap, flags);
            dest.writeIntArray(colors);
            // Written even when null, so the parcel constructor can read it back in order.
            dest.writeParcelable(indicatorBitmap, flags);
        }
    }

    /**
     * onTouchEvent calls onStartTracking on a down on the track, onColorChanged for each event on
     * the track, and onStopTracking on any up, whether on the track or off it.
     */
    public interface OnColorPickerChangeListener {
        void onStartTracking(ColorPickerView picker);

        void onStopTracking(ColorPickerView picker);

        void onColorChanged(ColorPickerView picker, int color);
    }
}
