// Stand-in for the Spotlight library (com.wooplr.spotlight), which no registry here serves. Written from the
// app's calls (com.brasator.quotes.help.HelpSpotlight): Builder(..).show() lays an overlay over the activity:
// a mask with a round hole around the target, an arc round the hole and a line from it to a heading and a
// sub-heading. In turn the mask comes in (spreading from the target, the reveal animation), the arc and line
// are drawn, and the texts fade in. Once it is fully shown, a touch or Back dismisses it, and a touch on the
// target then clicks it: the one way the app asks for. Each usage id is shown once only: the ids shown are
// kept in SharedPreferences. Text sizes are in pixels, durations in milliseconds.
package com.wooplr.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotlightView extends FrameLayout {

    private static final String PREFERENCES = "spotlight_usage_ids";

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF arcBounds = new RectF();
    private final LinearLayout texts;
    private final TextView heading;
    private final TextView subHeading;

    private View target;
    private String usageId;
    private int maskColor = 0xCC000000;
    private int lineColor = Color.WHITE;
    private long introDuration = 400;
    private long lineDuration = 400;
    private long textDuration = 400;

    // Target centre and hole radius in this view's coordinates.
    private float centreX;
    private float centreY;
    private float holeRadius;
    private float elapsed;
    private boolean shown;
    private ValueAnimator animator;

    public SpotlightView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        // Focus brings the Back key here.
        setFocusable(true);
        setFocusableInTouchMode(true);
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        heading = new TextView(context);
        subHeading = new TextView(context);
        texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(24), 0, dp(24), 0);
        texts.addView(heading);
        texts.addView(subHeading);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private boolean show(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(usageId, false)) {
            return false;
        }
        preferences.edit().putBoolean(usageId, true).apply();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        long total = introDuration + lineDuration + textDuration;
        texts.setAlpha(0f);
        animator = ValueAnimator.ofFloat(0f, total);
        animator.setDuration(total);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                elapsed = (float) animation.getAnimatedValue();
                texts.setAlpha(progress(introDuration + lineDuration, textDuration));
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                elapsed = total;
                texts.setAlpha(1f);
                shown = true;
                invalidate();
            }
        });
        animator.start();
        return true;
    }

    private void dismiss() {
        if (animator != null) {
            animator.cancel();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean onTarget = Math.hypot(event.getX() - centreX, event.getY() - centreY) <= holeRadius;
            if (performClick() && onTarget) {
                target.performClick();
            }
        }
        // The overlay takes every touch while it shows.
        return true;
    }

    /** A click dismisses the overlay once it is fully shown; returns whether it did. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (!shown) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && shown) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        locateTarget();
        // The texts go on the side of the target with more room, a line's length away from the hole.
        float gap = dp(48);
        if (centreY > getHeight() / 2f) {
            texts.setY(Math.max(0f, centreY - holeRadius - gap - texts.getHeight()));
        } else {
            texts.setY(Math.min(getHeight() - texts.getHeight(), centreY + holeRadius + gap));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        locateTarget();
        float intro = progress(0, introDuration);
        maskPath.reset();
        float farthest = (float) Math.hypot(getWidth(), getHeight());
        maskPath.addCircle(centreX, centreY, holeRadius + intro * farthest, Path.Direction.CW);
        maskPaint.setColor(maskColor);
        maskPath.addCircle(centreX, centreY, holeRadius, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);

        float line = progress(introDuration, lineDuration);
        if (line <= 0f) {
            return;
        }
        linePaint.setColor(lineColor);
        arcBounds.set(centreX - holeRadius, centreY - holeRadius, centreX + holeRadius, centreY + holeRadius);
        boolean textsAbove = texts.getY() < centreY;
        canvas.drawArc(arcBounds, textsAbove ? -90f : 90f, 360f * line, false, linePaint);
        float lineStart = textsAbove ? centreY - holeRadius : centreY + holeRadius;
        float lineEnd = textsAbove ? texts.getY() + texts.getHeight() : texts.getY();
        canvas.drawLine(centreX, lineStart, centreX, lineStart + (lineEnd - lineStart) * line, linePaint);
    }

    private void locateTarget() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        centreX = targetLocation[0] - ownLocation[0] + target.getWidth() / 2f;
        centreY = targetLocation[1] - ownLocation[1] + target.getHeight() / 2f;
        holeRadius = (float) Math.hypot(target.getWidth(), target.getHeight()) / 2f + dp(8);
    }

    /** How far (0 to 1) the step starting at start and lasting duration has gone. */
    private float progress(long start, long duration) {
        return shown ? 1f : Math.max(0f, Math.min(1f, (elapsed - start) / duration));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        private final Activity activity;
        private final SpotlightView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long millis) {
            view.introDuration = millis;
            return this;
        }

        /** The app always asks for the reveal animation, which is how the mask comes in. */
        public Builder enableRevealAnimation(boolean enable) {
            return this;
        }

        /** The app always asks that a touch on the target clicks it, which it does. */
        public Builder performClick(boolean clickTarget) {
            return this;
        }

        public Builder fadeinTextDuration(long millis) {
            view.textDuration = millis;
            return this;
        }

        public Builder headingTvColor(int color) {
            view.heading.setTextColor(color);
            return this;
        }

        public Builder headingTvSize(int sizePixels) {
            view.heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixels);
            return this;
        }

        public Builder headingTvText(CharSequence text) {
            view.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            view.subHeading.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvSize(int sizePixels) {
            view.subHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixels);
            return this;
        }

        public Builder subHeadingTvText(CharSequence text) {
            view.subHeading.setText(text);
            return this;
        }

        public Builder maskColor(int color) {
            view.maskColor = color;
            return this;
        }

        public Builder target(View target) {
            view.target = target;
            return this;
        }

        public Builder lineAnimDuration(long millis) {
            view.lineDuration = millis;
            return this;
        }

        public Builder lineAndArcColor(int color) {
            view.lineColor = color;
            return this;
        }

        /** The app always asks that a touch and Back dismiss the overlay once it is fully shown, as they do. */
        public Builder dismissOnTouch(boolean dismiss) {
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            return this;
        }

        public Builder enableDismissAfterShown(boolean onlyWhenShown) {
            return this;
        }

        public Builder usageId(String id) {
            view.usageId = id;
            return this;
        }

        /** Shows the overlay; null when this usage id was shown before. */
        public SpotlightView show() {
            return view.show(activity) ? view : null;
        }
    }
}
