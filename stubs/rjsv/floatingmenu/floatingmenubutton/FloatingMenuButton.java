// Stand-in for the floating menu library (rjsv.floatingmenu), which no registry here serves. Written from
// the app's calls: a button that a tap opens and closes. Open, it shows its sub buttons spread over the arc
// from the start angle (w) to the end angle (t) at the radius (v) around its centre, moved by its animation
// handler, and tells its state listener a(..) on opening and b(..) on closing. Angles are in degrees,
// 0 pointing right and growing clockwise; the radius is in pixels.
package rjsv.floatingmenu.floatingmenubutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FloatingMenuButton extends FrameLayout {

    private final List<View> subButtons = new ArrayList<>();
    private final List<ViewGroup.LayoutParams> subButtonParams = new ArrayList<>();
    private final j.a.c.b.b_2 animationHandler = new j.a.c.b.b_2();
    private rjsv.floatingmenu.floatingmenubutton.c.b_2 stateListener;
    private int startAngle = 180;
    private int endAngle = 270;
    private int radius;
    private boolean open;

    public FloatingMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        radius = Math.round(100 * getResources().getDisplayMetrics().density);
    }

    public void w(int startAngleDegrees) {
        startAngle = startAngleDegrees;
    }

    public void t(int endAngleDegrees) {
        endAngle = endAngleDegrees;
    }

    public void v(int radiusPixels) {
        radius = radiusPixels;
    }

    /** EXPAND, the only type, is how the sub buttons always move: out of this button's centre. */
    public void s(j.a.c.a.a_2 type) {
    }

    /** The app always anchors the menu: its sub buttons sit in this button's parent. */
    public void r(boolean anchoredToParent) {
    }

    /** Adds a sub button, sized by params, shown when the menu opens. */
    public void b(rjsv.floatingmenu.floatingmenubutton.d.a_2 subButton, ViewGroup.LayoutParams params) {
        subButtons.add(subButton);
        subButtonParams.add(params);
        subButton.setVisibility(GONE);
    }

    /** Closes the menu if it is open. */
    public void h() {
        if (open) {
            closeMenu();
        }
    }

    public void setStateChangeListener(rjsv.floatingmenu.floatingmenubutton.c.b_2 listener) {
        stateListener = listener;
    }

    public j.a.c.b.b_2 getAnimationHandler() {
        return animationHandler;
    }

    @Override
    public boolean performClick() {
        if (open) {
            closeMenu();
        } else {
            openMenu();
        }
        super.performClick();
        return true;
    }

    private void openMenu() {
        ViewGroup container = (ViewGroup) getParent();
        open = true;
        float[] centre = centreIn(container);
        int count = subButtons.size();
        float span = endAngle - startAngle;
        // A full circle has no end item on top of the first one.
        float step = count < 2 ? 0f : Math.abs(span) >= 360f ? span / count : span / (count - 1);
        for (int i = 0; i < count; i++) {
            View subButton = subButtons.get(i);
            ViewGroup.LayoutParams params = subButtonParams.get(i);
            if (subButton.getParent() == null) {
                container.addView(subButton, params);
            }
            double angle = Math.toRadians(startAngle + step * i);
            float[] home = homeOf(subButton, params, container, centre[0], centre[1]);
            animationHandler.open(subButton, i, home[0], home[1],
                    home[0] + (float) (radius * Math.cos(angle)), home[1] + (float) (radius * Math.sin(angle)));
        }
        stateListener.a(this);
    }

    private void closeMenu() {
        open = false;
        ViewGroup container = (ViewGroup) getParent();
        float[] centre = centreIn(container);
        for (int i = 0; i < subButtons.size(); i++) {
            final View subButton = subButtons.get(i);
            float[] home = homeOf(subButton, subButtonParams.get(i), container, centre[0], centre[1]);
            animationHandler.close(subButton, i, home[0], home[1], new Runnable() {
                @Override
                public void run() {
                    if (!open) {
                        subButton.setVisibility(GONE);
                    }
                }
            });
        }
        stateListener.b(this);
    }

    /** This button's centre in the container's coordinates. */
    private float[] centreIn(ViewGroup container) {
        int[] own = new int[2];
        int[] box = new int[2];
        getLocationInWindow(own);
        container.getLocationInWindow(box);
        return new float[] {own[0] - box[0] + getWidth() / 2f, own[1] - box[1] + getHeight() / 2f};
    }

    /** The translation that puts the sub button's centre on (centreX, centreY) of the container. */
    private static float[] homeOf(View subButton, ViewGroup.LayoutParams params, ViewGroup container,
                                  float centreX, float centreY) {
        float width = params.width > 0 ? params.width : subButton.getWidth();
        float height = params.height > 0 ? params.height : subButton.getHeight();
        // Not laid out yet: it will sit at the container's top left, inside its padding.
        float left = subButton.isLaidOut() ? subButton.getLeft() : container.getPaddingLeft();
        float top = subButton.isLaidOut() ? subButton.getTop() : container.getPaddingTop();
        return new float[] {centreX - width / 2f - left, centreY - height / 2f - top};
    }
}
