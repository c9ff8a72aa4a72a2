// Stand-in for the floating menu library's animation handler (rjsv.floatingmenu), which no registry here
// serves. Written from the app's calls: opening and closing durations (r, o), the lag between items (q),
// opening and closing interpolators (s, p) and whether items fade (t), scale (v) and rotate (u); the menu
// button asks it to move each sub button out when the menu opens and back in when it closes.
package j.a.c.b;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class b_2 {

    private int openingDuration = 300;
    private int closingDuration = 300;
    private int lag;
    private Interpolator openingInterpolator = new DecelerateInterpolator();
    private Interpolator closingInterpolator = new AccelerateInterpolator();
    private boolean fade = true;
    private boolean scale = true;
    private boolean rotate;

    public b_2 r(int openingDurationMillis) {
        openingDuration = openingDurationMillis;
        return this;
    }

    public b_2 o(int closingDurationMillis) {
        closingDuration = closingDurationMillis;
        return this;
    }

    public b_2 q(int lagMillis) {
        lag = lagMillis;
        return this;
    }

    public b_2 s(Interpolator interpolator) {
        openingInterpolator = interpolator;
        return this;
    }

    public b_2 p(Interpolator interpolator) {
        closingInterpolator = interpolator;
        return this;
    }

    public b_2 t(boolean shouldFade) {
        fade = shouldFade;
        return this;
    }

    public b_2 v(boolean shouldScale) {
        scale = shouldScale;
        return this;
    }

    public b_2 u(boolean shouldRotate) {
        rotate = shouldRotate;
        return this;
    }

    /** Shows item, the index-th sub button, moving it from translation (fromX, fromY) to (toX, toY). */
    public void open(View item, int index, float fromX, float fromY, float toX, float toY) {
        item.animate().cancel();
        item.setTranslationX(fromX);
        item.setTranslationY(fromY);
        item.setAlpha(fade ? 0f : 1f);
        item.setScaleX(scale ? 0f : 1f);
        item.setScaleY(scale ? 0f : 1f);
        item.setRotation(rotate ? -360f : 0f);
        item.setVisibility(View.VISIBLE);
        item.animate()
                .translationX(toX)
                .translationY(toY)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .rotation(0f)
                .setDuration(openingDuration)
                .setStartDelay((long) lag * index)
                .setInterpolator(openingInterpolator)
                .start();
    }

    /** Moves item back to translation (toX, toY), then runs endAction (not run if cancelled). */
    public void close(View item, int index, float toX, float toY, Runnable endAction) {
        item.animate().cancel();
        item.animate()
                .translationX(toX)
                .translationY(toY)
                .alpha(fade ? 0f : 1f)
                .scaleX(scale ? 0f : 1f)
                .scaleY(scale ? 0f : 1f)
                .rotation(rotate ? -360f : 0f)
                .setDuration(closingDuration)
                .setStartDelay((long) lag * index)
                .setInterpolator(closingInterpolator)
                .withEndAction(endAction)
                .start();
    }
}
