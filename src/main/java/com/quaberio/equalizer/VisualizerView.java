/*
 * A custom view that draws a waveform. updateVisualizer stores the given byte buffer and
 * invalidates the view. onDraw then turns each pair of neighbouring samples into one line segment,
 * so the segments span the width around the vertical centre.
 */
package com.quaberio.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the last captured waveform as a line across the view's width.
 */
public class VisualizerView extends View {
    private byte[] mBytes;
    private float[] mPoints;
    private final Paint mPaint = new Paint();

    public VisualizerView(Context context) {
        super(context);
        mPaint.setStrokeWidth(1f);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(0, 128, 255));
    }

    public void updateVisualizer(byte[] bytes) {
        mBytes = bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than two samples make no segment to draw.
        if (mBytes == null || mBytes.length < 2) {
            return;
        }
        // n samples give n - 1 segments of four floats each, so 1024 samples need 4092 floats. The
        // array is kept and reused while it is large enough.
        if (mPoints == null || mPoints.length < (mBytes.length - 1) * 4) {
            mPoints = new float[(mBytes.length - 1) * 4];
        }
        // Waveform bytes are unsigned 8-bit samples centred on 128.
        for (int i = 0; i < mBytes.length - 1; i++) {
            mPoints[i * 4] = getWidth() * i / (float) (mBytes.length - 1);
            // Sample 128 becomes 0 and sits on the centre line. On a 200-pixel view, sample 255
            // becomes 127, giving 100 + 127 * 100 / 128 ≈ 199.2, and sample 0 becomes -128, giving
            // 0.
            mPoints[i * 4 + 1] = getHeight() / 2f + ((byte) (mBytes[i] + 128)) * (getHeight() / 2f) / 128;
            mPoints[i * 4 + 2] = getWidth() * (i + 1) / (float) (mBytes.length - 1);
            mPoints[i * 4 + 3] = getHeight() / 2f + ((byte) (mBytes[i + 1] + 128)) * (getHeight() / 2f) / 128;
        }
        canvas.drawLines(mPoints, mPaint);
    }
}
