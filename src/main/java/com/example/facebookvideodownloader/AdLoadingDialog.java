/*
 * Shows a loading layout in a dialog that has no title and cannot be cancelled. The dialog spans
 * the full width and has a transparent window background, so only the layout's own drawing is
 * visible.
 */
package com.example.facebookvideodownloader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.downloadfacebookvideos.savefbvideos.R;

@Keep
public final class AdLoadingDialog extends Dialog {
  public AdLoadingDialog(Context activity) {
    super(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Back presses and taps outside do not close the dialog, so only code can dismiss it.
    setCancelable(false);
    // This must run before setContentView, because Android rejects window features requested after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.layout_dialog_loading);
    Window window = getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
      Window window1 = getWindow();
      if (window1 != null) {
        window1.setBackgroundDrawableResource(android.R.color.transparent);
      } else {
        throw new NullPointerException();
      }
    } else {
      throw new NullPointerException();
    }
  }
}
