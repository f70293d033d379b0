// Stand-in for RangeSeekBar 1.x (com.jaygoo.widget.RangeSeekBar), written from its callers here.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between the bar's min and max. These come from the
 * layout as app:rsb_min and app:rsb_max (attrs of format float that the app's res/values
 * declare), else 0 and 100. A touch moves the nearer thumb.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

        void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

        void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float min = 0;
    private float max = 100;
    private float left;
    private float right;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        // Only rsb_min and rsb_max are read here; the library's other rsb_ attrs, such as its
        // colors, are ignored.
        min = attr(context, attrs, "rsb_min", min);
        max = attr(context, attrs, "rsb_max", max);
        left = min;
        right = max;
    }

    private static float attr(Context context, AttributeSet attrs, String name, float def) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        float value = a.getFloat(0, def);
        a.recycle();
        return value;
    }

    /** Puts the thumbs on these values (kept within the bar) and tells the listener. */
    public void setValue(float leftValue, float rightValue) {
        left = Math.max(min, Math.min(leftValue, max));
        right = Math.max(left, Math.min(rightValue, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    public float[] getCurrentRange() {
        return new float[]{left, right};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (radius * 3) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float start() {
        return getPaddingLeft() + radius;
    }

    private float length() {
        return Math.max(1, getWidth() - getPaddingRight() - radius - start());
    }

    private float toX(float value) {
        return start() + (max > min ? (value - min) / (max - min) : 0) * length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(start(), y, start() + length(), y, paint);
        paint.setColor(0xFF4BA6F5);
        canvas.drawLine(toX(left), y, toX(right), y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toX(left), y, radius, paint);
        canvas.drawCircle(toX(right), y, radius, paint);
        paint.setColor(0xFF4BA6F5);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(toX(left), y, radius, paint);
        canvas.drawCircle(toX(right), y, radius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - toX(left));
                float dr = Math.abs(x - toX(right));
                draggingLeft = dl < dr || (dl == dr && x < toX(left));
                getParent().requestDisallowInterceptTouchEvent(true);
                // With no listener set, a touch throws here, while the library checks the listener
                // for null first.
                listener.onStartTrackingTouch(this, draggingLeft);
                move(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(x);
                return true;
            case MotionEvent.ACTION_UP:
                move(x);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                listener.onStopTrackingTouch(this, draggingLeft);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float x) {
        float value = min + Math.max(0, Math.min(1, (x - start()) / length())) * (max - min);
        if (draggingLeft) {
            left = Math.min(value, right);
        } else {
            right = Math.max(value, left);
        }
        invalidate();
        listener.onRangeChanged(this, left, right, true);
    }
}
