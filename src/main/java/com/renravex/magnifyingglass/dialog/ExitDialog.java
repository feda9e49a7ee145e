/*
 * Two-button exit prompt on the dialog_exit layout. Negative only closes it; positive runs the
 * optional listener first and then closes it.
 */
package com.renravex.magnifyingglass.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.renravex.magnifier.flash.magnifyingglass.R;

public final class ExitDialog extends BaseDialog {

  public ExitDialog(@NonNull Context context) {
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
        // Checked before dismiss, which nulls the field, so a listener set through setListener
        // still runs.
        if (listener != null) {
          listener.onConfirm();
        }
        dismiss();
      }
    });
  }

  @Override
  int getLayoutId() {
    return R.layout.dialog_exit;
  }

}
