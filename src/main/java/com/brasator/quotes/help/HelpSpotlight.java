/*
 * Shows overlays that highlight one view and explain it, with one method each for the favorites,
 * quotes and watermark features. All three build a SpotlightView with the same timing, text sizes,
 * colours and dismissal settings. They differ only in their title and info strings and their usage
 * id. Each method returns silently when the activity or the target view is null.
 */
package com.brasator.quotes.help;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brasator.quotes.R;
import com.wooplr.spotlight.SpotlightView;

public class HelpSpotlight {

    public static HelpSpotlight getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Title and info text come from help_favorites_title and help_favorites_info.
     */
    public void showFavoritesHelp(Activity activity, View target) {
        // Both arguments are needed: the activity supplies strings and colours, and the target is
        // the view being highlighted.
        if (activity == null || target == null) {
            return;
        }
        // The intro, the text fade-in and the line animation each last 400 ms, the heading is size
        // 48 and the subheading 24, and colours are read from resources on every call. The overlay
        // closes on a touch or a back press.
        new SpotlightView.Builder(activity).
                introAnimationDuration(400L).
                enableRevealAnimation(true).
                performClick(true).
                fadeinTextDuration(400L).
                headingTvColor(ContextCompat.getColor(activity, R.color.help_title_color)).
                headingTvSize(48).
                headingTvText(activity.getString(R.string.help_favorites_title)).
                subHeadingTvColor(ContextCompat.getColor(activity, R.color.help_info_color)).
                subHeadingTvSize(24).
                subHeadingTvText(activity.getString(R.string.help_favorites_info)).
                maskColor(ContextCompat.getColor(activity, R.color.help_mask_color)).
                target(target).
                lineAnimDuration(400L).
                lineAndArcColor(ContextCompat.getColor(activity, R.color.help_line_color)).
                dismissOnTouch(true).
                dismissOnBackPress(true).
                enableDismissAfterShown(true).
                usageId(String.valueOf(101)). //UNIQUE ID
                show();
    }

    /**
     * Same as showFavoritesHelp except for the quotes strings and usage id 100.
     */
    public void showQuotesHelp(Activity activity, View target) {
        if (activity == null || target == null) {
            return;
        }
        // Usage ids 100, 101 and 102 are taken by the three methods, so a new spotlight needs a
        // different one.
        new SpotlightView.Builder(activity).
                introAnimationDuration(400L).
                enableRevealAnimation(true).
                performClick(true).
                fadeinTextDuration(400L).
                headingTvColor(ContextCompat.getColor(activity, R.color.help_title_color)).
                headingTvSize(48).
                headingTvText(activity.getString(R.string.help_quotes_title)).
                subHeadingTvColor(ContextCompat.getColor(activity, R.color.help_info_color)).
                subHeadingTvSize(24).
                subHeadingTvText(activity.getString(R.string.help_quotes_info)).
                maskColor(ContextCompat.getColor(activity, R.color.help_mask_color)).
                target(target).
                lineAnimDuration(400L).
                lineAndArcColor(ContextCompat.getColor(activity, R.color.help_line_color)).
                dismissOnTouch(true).
                dismissOnBackPress(true).
                enableDismissAfterShown(true).
                usageId(String.valueOf(100)). //UNIQUE ID
                show();
    }

    /**
     * Same as showFavoritesHelp except for the watermark strings and usage id 102.
     */
    public void showWatermarkHelp(Activity activity, View target) {
        if (activity == null || target == null) {
            return;
        }
        new SpotlightView.Builder(activity).
                introAnimationDuration(400L).
                enableRevealAnimation(true).
                performClick(true).
                fadeinTextDuration(400L).
                headingTvColor(ContextCompat.getColor(activity, R.color.help_title_color)).
                headingTvSize(48).
                headingTvText(activity.getString(R.string.help_watermark_title)).
                subHeadingTvColor(ContextCompat.getColor(activity, R.color.help_info_color)).
                subHeadingTvSize(24).
                subHeadingTvText(activity.getString(R.string.help_watermark_info)).
                maskColor(ContextCompat.getColor(activity, R.color.help_mask_color)).
                target(target).
                lineAnimDuration(400L).
                lineAndArcColor(ContextCompat.getColor(activity, R.color.help_line_color)).
                dismissOnTouch(true).
                dismissOnBackPress(true).
                enableDismissAfterShown(true).
                usageId(String.valueOf(102)). //UNIQUE ID
                show();
    }


    /**
     * Holder idiom: the single instance is created when getInstance first loads this class.
     */
    private static class InstanceHolder {
        static volatile HelpSpotlight instance = new HelpSpotlight();
    }

}
