/*
 * Draws rings that grow out from the centre and fade. While running, createCircle records the
 * current uptime every CREATE_INTERVAL ms and then posts itself again. onDraw turns each recorded
 * time into a radius and an alpha, drops rings that have reached duration, and redraws every 16 ms
 * while any ring remains.
 */
package com.Priverel.PartyHistoryMuseum.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹：圆从中心向外扩散并淡出，每隔一段时间产生一个新圆，每个圆持续duration毫秒。
 * stop()不再产生新圆、已有的圆继续到结束；stopImmediately()立即清空。
 */
public class WaveView extends View {
    private static final float INITIAL_RADIUS_RATIO = 0.3f;
    private static final int CREATE_INTERVAL = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in uptime ms, oldest first; onDraw removes each one once its age reaches
     * duration.
     */
    private final List<Long> circleStartTimes = new ArrayList<>();
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                circleStartTimes.add(SystemClock.uptimeMillis());
                invalidate();
                postDelayed(this, CREATE_INTERVAL);
            }
        }
    };

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * The running check keeps a second start() from posting a second createCircle loop, which
     * would double the ring rate.
     */
    public void start() {
        if (!running) {
            running = true;
            createCircle.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    public void stopImmediately() {
        stop();
        circleStartTimes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Rings start at 30% of half the shorter side; e.g. a 200 x 300 view gives maxRadius 100
        // and a starting radius of 30.
        float initialRadius = maxRadius * INITIAL_RADIUS_RATIO;
        int alpha = paint.getAlpha();
        long now = SystemClock.uptimeMillis();
        Iterator<Long> iterator = circleStartTimes.iterator();
        while (iterator.hasNext()) {
            float elapsed = (now - iterator.next()) / (float) duration;
            if (elapsed >= 1f) {
                iterator.remove();
                continue;
            }
            // With duration 2000, a ring 500 ms old has elapsed 0.25; a linear interpolator then
            // gives radius 30 + 70 x 0.25 = 47.5 and alpha 255 x 0.75 = 191.
            float progress = interpolator.getInterpolation(elapsed);
            paint.setAlpha((int) (alpha * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    initialRadius + (maxRadius - initialRadius) * progress, paint);
        }
        // Every ring fades from the paint's own alpha, so that alpha is put back after the changes
        // made for each ring.
        paint.setAlpha(alpha);
        if (!circleStartTimes.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
