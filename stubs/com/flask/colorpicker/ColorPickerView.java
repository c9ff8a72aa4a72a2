// Stand-in for the colour picker library (com.flask.colorpicker), which no registry here serves. Written from
// the app's calls: a view showing a few colour swatches in a grid; a tap picks the swatch under it, which
// getSelectedColor() then returns and every c_2 listener added with a(..) is told. White is picked at first.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    private static final int[] COLORS = {
            Color.WHITE, Color.BLACK, 0xFFF44336, 0xFFFF9800,
            0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0
    };
    private static final int COLUMNS = 4;
    private static final int ROWS = COLORS.length / COLUMNS;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<c_2> listeners = new ArrayList<>();
    private int selected;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedColor() {
        return COLORS[selected];
    }

    /** Adds a listener told each picked colour. */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.35f;
        if (radius <= 0f) {
            return;
        }
        for (int i = 0; i < COLORS.length; i++) {
            float cx = (i % COLUMNS + 0.5f) * cellWidth;
            float cy = (i / COLUMNS + 0.5f) * cellHeight;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLORS[i]);
            canvas.drawCircle(cx, cy, radius, paint);
            // An outline keeps white visible, a thicker ring marks the picked swatch.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(i == selected ? radius * 0.2f : 1f);
            canvas.drawCircle(cx, cy, i == selected ? radius * 1.15f : radius, paint);
        }
    }

    /** A tap picks the swatch under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(COLUMNS - 1, Math.max(0, (int) (event.getX() * COLUMNS / getWidth())));
            int row = Math.min(ROWS - 1, Math.max(0, (int) (event.getY() * ROWS / getHeight())));
            pick(row * COLUMNS + column);
            performClick();
        }
        return true;
    }

    private void pick(int index) {
        selected = index;
        invalidate();
        for (c_2 listener : new ArrayList<>(listeners)) {
            listener.a(COLORS[index]);
        }
    }
}
