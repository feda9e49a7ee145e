/*
 * Two-button confirmation on the dialog_confirm layout. The negative button just closes it; the
 * positive one runs the listener, if one was set, and then closes it.
 */
package com.renravex.magnifyingglass.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.renravex.magnifier.flash.magnifyingglass.R;

public final class ConfirmDialog extends BaseDialog {

  public ConfirmDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  void initViews() {
    findViewById(R.id.negative).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is optional, so with none set the positive button only closes the dialog.
        // It is read before dismiss clears it.
        if (listener != null) {
          listener.onConfirm();
        }
        dismiss();
      }
    });
  }

  @Override
  int getLayoutId() {
    return R.layout.dialog_confirm;
  }

}
