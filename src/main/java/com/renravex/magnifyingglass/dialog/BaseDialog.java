/*
 * Base for centered dialogs with no title, 80% of the screen width and a transparent background.
 * Subclasses supply a layout id and wire their views in initViews, which runs only after that
 * layout is set. An optional OnConfirmListener is held until dismiss clears it.
 */
package com.renravex.magnifyingglass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.renravex.magnifyingglass.util.DisplayUtils;

public abstract class BaseDialog extends Dialog {

  protected OnConfirmListener listener = null;

  public BaseDialog(@NonNull Context context) {
    super(context);
  }

  /**
   * Returns this so a caller can chain show() onto it.
   */
  public BaseDialog setListener(OnConfirmListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
  }

  @Override
  public void setContentView(int layoutResID) {
    // Window features must be requested before content is added, so this has to come before
    // super.setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.setContentView(layoutResID);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.gravity = Gravity.CENTER;
    // For example, a 1080 px wide screen gives an 864 px wide dialog.
    params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.8f);
    getWindow().setAttributes(params);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    initViews();
  }

  abstract void initViews();

  abstract int getLayoutId();

  @Override
  public void dismiss() {
    // Subclasses call the listener before dismiss; in the reverse order it would already be null
    // and never run.
    listener = null;
    super.dismiss();
  }
}
