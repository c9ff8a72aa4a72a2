package com.brasator.quotes.decoration;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji grid's spacing rule: each of 4 columns takes its share of the gap ([left,top][right,bottom]). */
@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {

    private static String offsets(boolean includeEdge) {
        GridSpacingDecoration decoration = new GridSpacingDecoration(4, 40, includeEdge);
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildAdapterPosition(View child) {
                return (Integer) child.getTag();
            }
        };
        StringBuilder out = new StringBuilder();
        for (int position = 0; position < 8; position++) {
            View cell = new View(grid.getContext());
            cell.setTag(position);
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, cell, grid, new RecyclerView.State());
            out.append(rect.toShortString());
        }
        return out.toString();
    }

    @Test
    public void spacingPerColumn() {
        assertEquals("[40,40][10,40][30,40][20,40][20,40][30,40][10,40][40,40]"
                + "[40,0][10,40][30,0][20,40][20,0][30,40][10,0][40,40]", offsets(true));
        assertEquals("[0,0][30,0][10,0][20,0][20,0][10,0][30,0][0,0]"
                + "[0,40][30,0][10,40][20,0][20,40][10,0][30,40][0,0]", offsets(false));
    }
}
