/*
 * Draws a radar-style sweep. onSizeChanged builds the gradient around the view's centre. onDraw
 * turns the canvas by mDegrees about that centre, then fills the largest centred circle that fits.
 * setDegrees stores the angle and asks for a redraw.
 */
package com.pelletro.quick_desktop.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar-style scan: a circle filled with a sweep gradient, turned by "degrees" (animated by an
 * ObjectAnimator).
 */
public class ShaderView3 extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDegrees;

    public ShaderView3(Context context) {
        super(context);
    }

    public ShaderView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShaderView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDegrees(int degrees) {
        mDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sweep fades from transparent to the colour once around the centre; turning the
        // canvas moves where that seam lies.
        mPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, Color.parseColor("#FF2FA8F5")));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // save and restore keep the rotation from affecting any later drawing on this canvas.
        canvas.save();
        canvas.rotate(mDegrees, cx, cy);
        // A view 200 by 300 px gets radius min(100, 150) = 100.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), mPaint);
        canvas.restore();
    }
}
