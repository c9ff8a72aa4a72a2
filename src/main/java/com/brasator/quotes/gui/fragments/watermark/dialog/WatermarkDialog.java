/*
 * Base fragment for the watermark editor that builds its pop-up dialogs and saves the edited
 * image, while subclasses decide what a chosen emoji or confirmed text does. showEmojiPicker fills
 * a four-column grid with WatermarkEmojiAdapter, forwards the tapped string to onEmojiSelected and
 * then closes. showQuoteDialog and showTextDialog pair a colour picker with a text view or an
 * input, and on OK pass the trimmed text and the selected colour to onTextConfirmed. saveImage
 * hands the PhotoEditor to the ImageSaver singleton and drives the progress indicator and the
 * result alerts from its callbacks. On success, OK posts a MainIndex event that MainScreen uses to
 * switch to the gallery tab.
 */
package com.brasator.quotes.gui.fragments.watermark.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.c_2;
import com.google.android.material.textfield.TextInputEditText;
import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.eventbus.EventPoster;
import com.brasator.quotes.image.ImageSaveListener;
import com.brasator.quotes.image.ImageSaver;
import com.brasator.quotes.gui.fragments.watermark.adapter.WatermarkEmojiAdapter;
import com.brasator.quotes.gui.screens.main.state.MainIndex;
import com.brasator.quotes.ui.base.BaseFragment;
import com.brasator.quotes.callback.ResultCallback;
import com.brasator.quotes.dialog.AlertDialogHelper;
import com.brasator.quotes.decoration.GridSpacingDecoration;
import com.brasator.quotes.progress.ProgressHelper;

import data.model.QuoteData;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.util.List;

public abstract class WatermarkDialog extends BaseFragment {

  /**
   * Called by both text dialogs after they close; the text is trimmed and may be empty, since
   * neither dialog checks it.
   */
  public abstract void onTextConfirmed(String text, int textColor);

  public void saveImage(PhotoEditor photoEditor) {
    // With a null editor nothing happens: no progress and no alert.
    if (photoEditor != null) {
      ImageSaver.getInstance()
          .saveImage(photoEditor, new ImageSaveListener() {
            @Override
            public void onSaveStarted() {
              ProgressHelper.getInstance()
                  .showProgress(QuotesApp.getAppContext().getString(R.string.watermark_save_load));
            }

            @Override
            public void onSaveFailed(Exception e) {
              ProgressHelper.getInstance().dismissProgress();
              final AlertDialogHelper alertDialogHelper = AlertDialogHelper.getInstance();
              // String.valueOf turns a null exception message into the text "null" instead of
              // throwing.
              alertDialogHelper.showGeneralError(String.valueOf(e.getMessage()));
              alertDialogHelper.show();
            }

            @Override
            public void onSaved() {
              ProgressHelper.getInstance().dismissProgress();
              // The shared helper is configured in order: title and message, then the OK button,
              // then show. The failure branch uses the same order without a button.
              final AlertDialogHelper alertDialogHelper = AlertDialogHelper.getInstance();
              alertDialogHelper.showCustom(
                  QuotesApp.getAppContext().getString(R.string.watermark_save_success_title),
                  QuotesApp.getAppContext().getString(R.string.watermark_save_success_message)
              );
              alertDialogHelper
                  .addButton(QuotesApp.getAppContext().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                      // MainScreen.onMainIndex receives this event and selects the gallery item in
                      // its bottom navigation.
                      EventPoster.getInstance().post2(new MainIndex(R.id.menu_gallery));
                    }
                  });
              alertDialogHelper.show();
            }
          });
    }
  }

  public abstract void onEmojiSelected(String emoji);

  public void showEmojiPicker(List<String> emojis) {
    // A null list opens no dialog.
    if (emojis != null) {
      final View dialoglayout = getLayoutInflater().inflate(R.layout.watermark_content_emoji, null);
      final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setView(dialoglayout);
      final AlertDialog dialog = builder.create();
      // Requested before show, because window features must be requested before the dialog
      // installs its content.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.show();

      final RecyclerView recyclerView = dialoglayout.findViewById(R.id.recycler_view);
      recyclerView.setLayoutManager(new GridLayoutManager(QuotesApp.getAppContext(), 4));
      // The column count given to the decoration matches the layout manager's 4, so the spacing is
      // spread per column; true also adds spacing at the outer edges.
      recyclerView.addItemDecoration(new GridSpacingDecoration(4,
          ConvertUtils.dp2px(getResources().getDimension(R.dimen.size_4)), true));

      recyclerView.setAdapter(new WatermarkEmojiAdapter(emojis, new ResultCallback() {
        @Override
        public void accept(final Object object) {
          // The cast holds because the adapter only calls back with a non-null String. The
          // subclass handles the emoji before the picker is dismissed.
          onEmojiSelected((String) object);
          dialog.dismiss();
        }
      }));
    }
  }

  public void showQuoteDialog(final QuoteData.Quote quote) {
    // A null quote opens no dialog.
    if (quote != null) {
      final View dialoglayout = getLayoutInflater().inflate(R.layout.watermark_content_quote, null);

      final ColorPickerView colorPickerView = dialoglayout.findViewById(R.id.color_picker_view);
      final AppCompatTextView quoteView = dialoglayout.findViewById(R.id.quote_item);
      final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setView(dialoglayout);
      builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
          dialog.dismiss();
          // The text is read from the preview view, so it is the formatted quote with quotation
          // marks and any author line. The colour is whatever the picker holds when OK is pressed.
          onTextConfirmed(quoteView.getText().toString().trim(), colorPickerView.getSelectedColor());
        }
      });

      builder.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
          dialog.dismiss();
        }
      });

      final Dialog dialog = builder.create();

      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.show();

      // The c_2 implementation given here recolours the preview text with the int its a method
      // receives, so the quote can show in the chosen colour before confirming.
      colorPickerView
          .a(new c_2() {
            @Override
            public void a(final int selectedColor) {
              quoteView.setTextColor(selectedColor);
            }
          });

      // Example: text " Be kind " with author "Unknown" becomes "\"Be kind\"\n\nUnknown". A null
      // or empty author leaves only the quoted text, because TextUtils.isEmpty is true for both.
      String quoteText = "\"" + quote.getText().trim() + "\"";
      if (!TextUtils.isEmpty(quote.getAuthor())) {
        quoteText += "\n\n" + quote.getAuthor();
      }
      quoteView.setText(quoteText);
    }
  }

  public void showTextDialog() {
    final View dialoglayout = getLayoutInflater().inflate(R.layout.watermark_content_text, null);

    final ColorPickerView colorPickerView = dialoglayout.findViewById(R.id.color_picker_view);
    final TextInputEditText textInput = dialoglayout.findViewById(R.id.text_input);
    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setView(dialoglayout);
    builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Unlike the quote dialog, the confirmed text is what the user typed, trimmed.
        onTextConfirmed(textInput.getText().toString().trim(), colorPickerView.getSelectedColor());
      }
    });

    builder.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
      }
    });

    final Dialog dialog = builder.create();

    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.show();

    // The same colour hook as in the quote dialog, here recolouring the input field as the user
    // picks.
    colorPickerView
        .a(new c_2() {
          @Override
          public void a(final int selectedColor) {
            textInput.setTextColor(selectedColor);
          }
        });
  }
}
