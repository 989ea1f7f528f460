package com.xdja.progressbarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for NiceProgressBar of the progressbarlibrary, which no registry serves: a wheel whose
 * track has the default wheel colour and whose arc, in the wheel colour, grows from 0 to the max
 * over the animation duration once show() is called, with the percent in the middle. It is timed
 * on the main thread's clock, so it takes its duration even where the system's animations are off.
 */
public class NiceProgressBar extends View {

    public interface ProgressBarListener {
        void onProgressBarStart();

        void onProgressBarComplete();
    }

    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheel = new RectF();
    private int textMax = 100;
    private boolean showPercent;
    private long duration;
    private int textColor;
    private int defaultWheelColor;
    private int wheelColor;
    private float progress;
    private ProgressBarListener listener;
    private Runnable ticker;

    public NiceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceProgressBar setTextMax(int textMax) {
        this.textMax = textMax;
        return this;
    }

    public NiceProgressBar showWithPercent(boolean showPercent) {
        this.showPercent = showPercent;
        return this;
    }

    public NiceProgressBar SetAnimationDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public NiceProgressBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public NiceProgressBar setDefaultWheelColor(int defaultWheelColor) {
        this.defaultWheelColor = defaultWheelColor;
        return this;
    }

    public NiceProgressBar setWheelColor(int wheelColor) {
        this.wheelColor = wheelColor;
        return this;
    }

    public NiceProgressBar setProgressBarListener(ProgressBarListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts afresh from 0: a run still going is dropped without calling its listener. */
    public void show() {
        handler.removeCallbacks(ticker);
        final ProgressBarListener current = listener;
        final long start = SystemClock.uptimeMillis();
        ticker = new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                progress = elapsed < duration ? textMax * elapsed / (float) duration : textMax;
                invalidate();
                if (elapsed < duration) {
                    handler.postDelayed(this, FRAME_MILLIS);
                } else if (current != null) {
                    current.onProgressBarComplete();
                }
            }
        };
        if (current != null) {
            current.onProgressBarStart();
        }
        handler.post(ticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        wheel.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(defaultWheelColor);
        canvas.drawArc(wheel, 0, 360, false, paint);
        paint.setColor(wheelColor);
        canvas.drawArc(wheel, -90, 360 * progress / textMax, false, paint);
        if (showPercent) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(stroke * 2);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(Math.round(100 * progress / textMax) + "%",
                    wheel.centerX(), wheel.centerY() + stroke / 2, paint);
        }
    }
}
