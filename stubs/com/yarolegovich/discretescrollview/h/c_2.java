// Stand-in for the DiscreteScrollView library's scale transformer (com.yarolegovich.discretescrollview),
// which no registry here serves. Written from the app's calls: built by c_2.a_2 (b(minScale), a()), it
// scales each item from full size in the centre down to the minimum scale one item away from it.
package com.yarolegovich.discretescrollview.h;

import android.view.View;

public class c_2 {

    private final float minScale;

    private c_2(float minScale) {
        this.minScale = minScale;
    }

    /**
     * Scales an item whose centre lies position item sizes away from the centre of the view
     * (0 centred, -1 or 1 one item away).
     */
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class a_2 {

        private float minScale = 0.8f;

        public a_2 b(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public c_2 a() {
            return new c_2(minScale);
        }
    }
}
