/*
 * Keeps one Matrix that maps the drawable into view coordinates. fitImage resets it to a
 * cover-and-centre fit whenever the box, the bitmap or the view size changes. Drags add
 * translations to it, and clip() replays the same matrix onto an offscreen canvas. The box
 * position is computed from the current view width on every call, so the overlay and the crop stay
 * aligned with what the user sees.
 */
package com.pelnemex.baselib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Crop view of the image edit page: shows the picture under a clip box of the size given by
 * setClipLocation (centred horizontally, at the given top), lets the user drag the picture, and
 * clip() returns the part of the picture inside the box.
 */
public class ClipImageView extends ImageView {
    /**
     * Shared by the display and clip(), so any transform applied here is exactly what gets
     * cropped.
     */
    private final Matrix matrix = new Matrix();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private int clipWidth;
    private int clipHeight;
    private int clipTop;
    /**
     * The last touch position, so each move adds only the distance travelled since the previous
     * event.
     */
    private float lastX, lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shade.setColor(Color.parseColor("#99000000"));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
    }

    public void setClipLocation(int width, int height, int top) {
        clipWidth = width;
        clipHeight = height;
        clipTop = top;
        // fitImage replaces any drag the user made, so calling this also resets the picture's
        // position.
        fitImage();
        invalidate();
    }

    private Rect clipRect() {
        // Integer halving: a view width of 1081 and a box of 300 give a left edge of 390.
        int left = (getWidth() - clipWidth) / 2;
        return new Rect(left, clipTop, left + clipWidth, clipTop + clipHeight);
    }

    /** Scales the picture so that it covers the clip box, centred on it. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // The fit is skipped before layout or before setClipLocation; onSizeChanged and
        // setClipLocation run it again later.
        if (drawable == null || getWidth() == 0 || clipWidth == 0) {
            return;
        }
        Rect box = clipRect();
        // The larger ratio makes the picture cover the box in both directions: a 400x200 picture
        // in a 300x300 box scales by 1.5 to 600x300 and overflows only sideways.
        float scale = Math.max((float) clipWidth / drawable.getIntrinsicWidth(), (float) clipHeight / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // postTranslate runs after the scale, so the offset is in view pixels and puts the centre
        // of the scaled picture on the centre of the box.
        matrix.postTranslate(box.centerX() - drawable.getIntrinsicWidth() * scale / 2, box.centerY() - drawable.getIntrinsicHeight() * scale / 2);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap gets a fresh fit for the current box.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // DOWN must be consumed for the view to receive the MOVE events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move shifts the picture by the finger's travel since the last event, in
                // view pixels.
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                setImageMatrix(matrix);
                lastX = event.getX();
                lastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // clipWidth stays 0 until setClipLocation is called, so no overlay is drawn before that.
        if (clipWidth == 0) {
            return;
        }
        Rect box = clipRect();
        // Four rectangles shade everything outside the box: full-width bands above and below it,
        // and side pieces between them, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), box.top, shade);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, box.top, box.left, box.bottom, shade);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, shade);
        canvas.drawRect(box, border);
    }

    /** The picture inside the clip box, as a bitmap of the box's size. */
    public Bitmap clip() {
        Rect box = clipRect();
        // The bitmap has the box's size, so anything outside the box falls off its edges.
        Bitmap result = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the box's top-left first makes the view point (box.left, box.top) the
        // bitmap's origin. The matrix then places the drawable as it appears on screen.
        canvas.translate(-box.left, -box.top);
        canvas.concat(matrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        return result;
    }
}
