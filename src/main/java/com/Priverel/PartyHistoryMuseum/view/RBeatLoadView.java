/*
 * Draws four bars that rise and fall out of step, and redraws every 50 ms while visible.
 */
package com.Priverel.PartyHistoryMuseum.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放中指示：几根上下跳动的竖条，点击可暂停。
 */
public class RBeatLoadView extends View {
    private static final int BAR_COUNT = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RBeatLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each bar is one eighth of the width and is moved half a bar to the right, so the bars
        // start at 0.5, 2.5, 4.5 and 6.5 bar widths.
        float barWidth = getWidth() / (BAR_COUNT * 2f);
        double phase = SystemClock.uptimeMillis() / 150.0;
        for (int i = 0; i < BAR_COUNT; i++) {
            // level runs from 0.1 to 1.0 of the height; the phase grows by one radian every 150
            // ms, and neighbouring bars are 1.3 radians apart.
            float level = (float) (0.55 + 0.45 * Math.sin(phase + i * 1.3));
            float left = barWidth * (2 * i + 0.5f);
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
