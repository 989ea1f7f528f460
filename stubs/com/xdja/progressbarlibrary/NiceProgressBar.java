package com.xdja.progressbarlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for NiceProgressBar of the progressbarlibrary, which no registry serves: a wheel whose
 * track has the default wheel colour and whose arc, in the wheel colour, grows from 0 to the max
 * over the animation duration once show() is called, with the percent in the middle.
 */
public class NiceProgressBar extends View {

    public interface ProgressBarListener {
        void onProgressBarStart();

        void onProgressBarComplete();
    }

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
    private ValueAnimator animator;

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
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        final ProgressBarListener current = listener;
        animator = ValueAnimator.ofFloat(0, textMax);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (current != null) {
                    current.onProgressBarComplete();
                }
            }
        });
        if (current != null) {
            current.onProgressBarStart();
        }
        animator.start();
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
