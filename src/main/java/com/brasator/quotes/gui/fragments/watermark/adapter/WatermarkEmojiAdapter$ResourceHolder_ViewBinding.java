/*
 * Binds the emoji row of WatermarkEmojiAdapter's holder: the constructor finds the required
 * item_emoji view in the row and stores it in the holder's itemTxt field, and unbind does nothing.
 */
package com.brasator.quotes.gui.fragments.watermark.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;

public class WatermarkEmojiAdapter$ResourceHolder_ViewBinding implements Unbinder {
  public WatermarkEmojiAdapter$ResourceHolder_ViewBinding(final WatermarkEmojiAdapter.ResourceHolder target,
                                                          final View source) {
    // ButterKnife throws here if the row layout lacks this id or the view is not an
    // AppCompatTextView.
    target.itemTxt = Utils.findRequiredViewAsType(source, R.id.item_emoji, "field 'itemTxt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
