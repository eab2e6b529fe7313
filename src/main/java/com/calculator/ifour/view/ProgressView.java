/*
 * A horizontal bar that fills from the left edge in proportion to a 0–100 progress value.
 * onSizeChanged stores the view size, setProgress stores the value and requests a redraw, and
 * onDraw paints the filled part.
 */
package com.calculator.ifour.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private int progress;
    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        // Paint defaults to FILL style, so this stroke width does not affect the drawn rectangle.
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplies before dividing in integers. For example, a width of 300 and progress 40 give
        // 12000/100 = 120 px. Progress is not clamped.
        canvas.drawRect(0,0,mWidth*progress/100,mHeight,mPaint);
        super.onDraw(canvas);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    public void setColor(int color){
        // Does not invalidate, so the new colour appears on the next redraw, such as the one
        // setProgress triggers.
        mPaint.setColor(color);
    }
}
