/*
 * Draws one dot per page in a centred row. The dot at currentPage is filled yellow and the others
 * are outlined in white, and both setters redraw.
 */
package com.Priverel.PartyHistoryMuseum.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播指示器：每页一个圆点，当前页的圆点实心高亮，其余为空心。
 */
public class Xcircleindicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageTotalCount;
    private int currentPage;

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 2 dp stroke, used for the outlined dots.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setPageTotalCount(int pageTotalCount) {
        this.pageTotalCount = pageTotalCount;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float spacing = radius * 4;
        // The row is centred on the dot centres; e.g. width 200, height 20 and three pages give
        // radius 5, spacing 20 and dots at x = 80, 100 and 120. If currentPage is outside the page
        // range, no dot is filled.
        float x = (getWidth() - spacing * (pageTotalCount - 1)) / 2f;
        for (int i = 0; i < pageTotalCount; i++, x += spacing) {
            boolean current = i == currentPage;
            paint.setStyle(current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(current ? Color.YELLOW : Color.WHITE);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
