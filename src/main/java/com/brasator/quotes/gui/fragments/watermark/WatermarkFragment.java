/*
 * Lets the user load a photo from the camera or gallery and decorate it with text, a random quote
 * or emojis before saving it. initAfterCreate attaches click listeners to the five tool views.
 * Each decoration tool first checks that the editor view's source image has a drawable, and the
 * quote and emoji tools run background tasks whose callbacks hand their results to dialogs. Camera
 * and gallery results arrive in onActivityResult under request codes 3000 and 3001. showImage then
 * swaps the empty view for the editor and refreshes the options menu so the save item appears.
 */
package com.brasator.quotes.gui.fragments.watermark;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import data.model.QuoteData.Quote;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.analytics.AnalyticsTracker;
import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.task.LoadEmojisTask;
import com.brasator.quotes.task.RandomQuotesTask;
import com.brasator.quotes.gui.fragments.watermark.dialog.WatermarkDialog;
import com.brasator.quotes.progress.ProgressHelper;
import com.brasator.quotes.help.HelpSpotlight;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import brasator.permissionswrapper.callback.PermissionCallback;
import brasator.permissionswrapper.request.PermissionRequest;

/**
 * Fragment where user can edit the image
 */

public class WatermarkFragment extends WatermarkDialog {
    @BindView(R.id.parent_photo_edit_view)
    View parentPhotoEditView;
    @BindView(R.id.parent_empty_view)
    View parentEmptyView;
    @BindView(R.id.photoEditorView)
    PhotoEditorView photoEditorView;//  where user can edit the image
    @BindView(R.id.watermark_text)
    View toolText;
    @BindView(R.id.watermark_quote)
    View toolQuote;
    @BindView(R.id.watermark_gallery)
    View toolGallery;
    @BindView(R.id.watermark_camera)
    View toolCamera;
    @BindView(R.id.watermark_emoji)
    View toolEmoji;
    /**
     * Built in initViews around photoEditorView and null before then, which is why onEmojiSelected
     * and onTextConfirmed check it.
     */
    private PhotoEditor photoEditor;
    /**
     * Kept only so getAsyncTasks can return them; each holds just the latest task of its kind and is
     * null until that tool is first used.
     */
    private AsyncTask quoteTask;
    private AsyncTask emojiTask;

    //tool methods
    private void bindCameraTool(View camera) {
        // Permissions are requested on every tap; the capture intent starts from
        // onPermissionsGranted under request code 3000, which onActivityResult matches.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequest.Builder builder = new PermissionRequest.Builder(getContext());
                builder.withPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});//needed permission
                builder.withRationale(true);
                builder.withCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(String permission) {

                    }

                    @Override
                    public void onPermissionsGranted() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 3000);
                    }
                });
                builder.build().request();
            }
        });
    }

    private void bindEmojiTool(View emoji) {
        emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasImageLoaded(true) shows a toast when there is no image, so a tap without a
                // photo does nothing else, not even tracking.
                if (hasImageLoaded(true)) {
                    // The loaded emoji list is handed to the inherited showEmojiPicker.
                    emojiTask = new LoadEmojisTask(new ResultCallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> result) {
                            showEmojiPicker(result);
                        }

                        @Override
                        public void onError(ExceptionLogger e) {

                        }
                    }).execute();
                    // Tracking happens once the task is started, without waiting for its result.
                    AnalyticsTracker.getInstance().trackItemView(AnalyticsTracker.EventCategory.USER_INTERFACE, AnalyticsTracker.ItemAction.WATERMARK_EMOJI);
                }
            }
        });
    }

    private void bindGalleryTool(View gallery) {
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 3001 routes the picked image's content URI to onActivityResult.
                    startActivityForResult(Intent.createChooser(intent, ""), 3001);
                } catch (Exception e) {
                    // A failure to start the chooser is logged and nothing else happens.
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    private void bindQuoteTool(View quote) {
        quote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasImageLoaded(true)) {
                    // The progress shown here is dismissed by whichever of the two callbacks runs.
                    ProgressHelper.getInstance().showProgress(getString(R.string.watermark_generate_quote));
                    quoteTask = new RandomQuotesTask(3, new ResultCallback<List<Quote>>() {
                        @Override
                        public void onSuccess(List<Quote> result) {
                            // Only the first quote is used, and only when it exists and has
                            // non-empty text; otherwise no dialog opens, but the progress is still
                            // dismissed.
                            if (result != null && !result.isEmpty() && result.get(0) != null && !TextUtils.isEmpty(result.get(0).getText())) {
                                showQuoteDialog(result.get(0));
                            }
                            ProgressHelper.getInstance().dismissProgress();
                        }

                        @Override
                        public void onError(ExceptionLogger e) {
                            ProgressHelper.getInstance().dismissProgress();
                        }
                    }).execute();

                    AnalyticsTracker.getInstance().trackItemView(AnalyticsTracker.EventCategory.USER_INTERFACE, AnalyticsTracker.ItemAction.WATERMARK_QUOTE);
                }
            }
        });
    }

    private void bindTextTool(View text) {
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasImageLoaded(true)) {
                    showTextDialog();
                }
                // Unlike the other tools, the text tool is tracked on every tap, with or without
                // an image.
                AnalyticsTracker.getInstance().trackItemView(AnalyticsTracker.EventCategory.USER_INTERFACE, AnalyticsTracker.ItemAction.WATERMARK_TXT);
            }
        });
    }

    private AsyncTask getEmojiTask() {
        return emojiTask;
    }

    private View getParentEmptyView() {
        return parentEmptyView;
    }

    private View getParentPhotoEditView() {
        return parentPhotoEditView;
    }

    private PhotoEditor getPhotoEditor() {
        return photoEditor;
    }

    private PhotoEditorView getPhotoEditorView() {
        return photoEditorView;
    }

    private AsyncTask getQuoteTask() {
        return quoteTask;
    }

    private View getToolCamera() {
        return toolCamera;
    }

    private View getToolEmoji() {
        return toolEmoji;
    }

    private View getToolGallery() {
        return toolGallery;
    }

    private View getToolQuote() {
        return toolQuote;
    }

    private View getToolText() {
        return toolText;
    }

    private boolean hasImageLoaded(boolean show) {
        // An image counts as loaded when the editor's source image view holds a drawable; show
        // decides whether to toast when it does not, and onCreateOptionsMenu passes false to stay
        // silent.
        if (getPhotoEditorView() != null && getPhotoEditorView().getSource().getDrawable() != null) {
            return true;
        } else if (show) {
            ToastUtils.showShort(getString(R.string.watermark_empty_info));
        }
        return false;
    }

    private void showImage(Drawable drawable) {
        if (drawable != null && getPhotoEditorView() != null) {
            // adjustViewBounds together with CENTER_CROP makes the photo fill the view, cropping
            // whatever overflows.
            getPhotoEditorView().getSource().setImageDrawable(drawable);
            getPhotoEditorView().getSource().setAdjustViewBounds(true);
            getPhotoEditorView().getSource().setScaleType(ImageView.ScaleType.CENTER_CROP);
            getParentPhotoEditView().setVisibility(View.VISIBLE);
            getParentEmptyView().setVisibility(View.GONE);
            // Invalidating the menu reruns onCreateOptionsMenu, which now finds an image and shows
            // the save item.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public List<AsyncTask> getAsyncTasks() {
        // Either entry is null until its tool has been used.
        return Arrays.asList(getEmojiTask(), getQuoteTask());
    }

    @Override
    public void initAfterCreate() {
        //click listener
        bindTextTool(getToolText());
        bindQuoteTool(getToolQuote());
        bindEmojiTool(getToolEmoji());
        bindCameraTool(getToolCamera());
        bindGalleryTool(getToolGallery());
        // Shown after all listeners are attached and anchored on the gallery tool.
        HelpSpotlight.getInstance().showWatermarkHelp(getActivity(), getToolGallery());
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {

    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initViews(View view) {
        // The builder needs photoEditorView already bound; it uses the application context rather
        // than the activity, and pinch gestures may scale added text.
        PhotoEditor.Builder photoEditorBuilder =
                new PhotoEditor.Builder(QuotesApp.getAppContext(), photoEditorView);
        photoEditorBuilder.setPinchTextScalable(true);
        photoEditor = photoEditorBuilder.build();
    }

    @Override
    public void onEmojiSelected(String emoji) {
        // Same image check as hasImageLoaded(true); an empty emoji, or a missing editor, is
        // dropped without a toast.
        if (getPhotoEditorView() != null && getPhotoEditorView().getSource().getDrawable() != null) {//there is image
            if (getPhotoEditor() != null && !TextUtils.isEmpty(emoji)) {
                getPhotoEditor().addEmoji(emoji);
            }
        } else {
            ToastUtils.showShort(getString(R.string.watermark_empty_info));
        }
    }

    @Override
    public void onTextConfirmed(String text, int color) {
        // Text is added only when there is an image, an editor and non-empty text; the color is
        // passed through from the caller unchanged.
        if (getPhotoEditorView() != null && getPhotoEditorView().getSource().getDrawable() != null) {
            if (getPhotoEditor() != null && !TextUtils.isEmpty(text)) {
                getPhotoEditor().addText(text, color);
            }
        } else {
            ToastUtils.showShort(getString(R.string.watermark_empty_info));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3000) {
            try {
                // The camera returns a thumbnail Bitmap in the "data" extra; if data or its extras
                // are null, or the cast fails, the exception is logged and the current image
                // stays.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                showImage(new BitmapDrawable(getResources(), photo));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        } else if (requestCode == 3001) {
            try {
                // The chosen URI is opened through the app context's content resolver and decoded
                // into a Drawable named after the URI, and the stream is closed before the image
                // is shown; any failure, including a null data intent, is only logged.
                Uri selectedImage = data.getData();
                InputStream inputStream;
                ContentResolver resolver = QuotesApp.getAppContext().getContentResolver();
                inputStream = resolver.openInputStream(selectedImage);
                Drawable drawable = Drawable.createFromStream(inputStream, selectedImage.toString());
                inputStream.close();
                showImage(drawable);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.watermark_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        boolean hasImage = hasImageLoaded(false);
        // The first item of watermark_menu stays hidden until an image is present.
        menu.getItem(0).setVisible(hasImage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Hands the editor to the inherited saveImage; the event is still passed on to super.
            saveImage(photoEditor);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.watermark_fragment, container, false);
    }
}
