/*
 * Shares a quote or an image from an activity through the Facebook share dialog, a send intent
 * aimed at one app, or the system chooser, and records each attempt with AnalyticsTracker. Every
 * method returns early on a null activity or input, wraps its work in one try block and logs any
 * exception instead of throwing, so a failed share shows only in the log and skips tracking. The
 * three quote methods build the same text: the quote in double quotes, a newline, then the author.
 */
package com.brasator.quotes.favorites;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.brasator.quotes.analytics.AnalyticsTracker;
import com.brasator.quotes.analytics.AnalyticsTracker.EventCategory;
import com.brasator.quotes.analytics.AnalyticsTracker.ItemAction;

import java.io.File;

import data.model.QuoteData.Quote;

public class ShareHelper {

    public static void shareToFacebook(Activity activity, Quote quote) {
        if (activity == null || quote == null) return;

        try {
            // Example: text Be kind by Ann becomes "Be kind", a newline, then Ann; a null author
            // is appended as the word null.
            String text = "\"" + quote.getText() + "\"" + "\n" + quote.getAuthor();
            ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
            linkBuilder.setQuote(String.valueOf(text));
            linkBuilder.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quotes"));
            // contentBuilder is the same object as linkBuilder, so the later cast back always
            // succeeds.
            ShareContent.Builder contentBuilder = linkBuilder;
            ShareHashtag.Builder hashtagBuilder = new ShareHashtag.Builder();
            hashtagBuilder.setHashtag("#bestquote");
            contentBuilder.setShareHashtag(hashtagBuilder.build());
            ShareLinkContent shareContent = ((ShareLinkContent.Builder) contentBuilder).build();

            com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(activity);
            // AUTOMATIC mode lets the SDK choose how the dialog is presented.
            shareDialog.show(shareContent, com.facebook.share.widget.ShareDialog.Mode.AUTOMATIC);

            AnalyticsTracker.getInstance().trackItemView(EventCategory.USER_INTERFACE, ItemAction.SHARE_FB);
        } catch (Exception e) {
            LogUtils.a(e.getMessage());
        }
    }

    public static void shareToInstagram(Activity activity, Quote quote) {
        if (activity == null || quote == null) return;

        try {
            String text = "\"" + quote.getText() + "\"" + "\n" + quote.getAuthor();

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/*");
            // Limits the intent to that one package; if it is not installed, startActivity throws
            // ActivityNotFoundException, which is caught and logged.
            share.setPackage("com.instagram.android");
            share.putExtra(Intent.EXTRA_TEXT, String.valueOf(text));

            activity.startActivity(share);

            AnalyticsTracker.getInstance().trackItemView(EventCategory.USER_INTERFACE, ItemAction.SHARE_INSTAGRAM);
        } catch (Exception e) {
            LogUtils.a(e.getMessage());
        }
    }

    public static void shareToSystem(Activity activity, Quote quote) {
        if (activity == null || quote == null) return;

        try {
            String text = "\"" + quote.getText() + "\"" + "\n" + quote.getAuthor();

            Intent share = new Intent();
            share.setAction(android.content.Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, String.valueOf(text));
            share.setType("text/plain");

            activity.startActivity(Intent.createChooser(share, ""));

            AnalyticsTracker.getInstance().trackItemView(EventCategory.USER_INTERFACE, ItemAction.SHARE_SYSTEM);
        } catch (Exception e) {
            LogUtils.a(e.getMessage());
        }
    }

    public static void shareImage(Activity activity, String path) {
        if (activity == null || path == null) return;

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            File media = new File(path);
            // A file URI built from the raw path; the file's existence is not checked.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(media));

            activity.startActivity(Intent.createChooser(shareIntent, ""));

            // Image shares are tracked with the same SHARE_SYSTEM action as text shares.
            AnalyticsTracker.getInstance().trackItemView(EventCategory.USER_INTERFACE, ItemAction.SHARE_SYSTEM);
        } catch (Exception e) {
            LogUtils.a(e.getMessage());
        }
    }
}
