/*
 * Callback that ConfirmDialog and ExitDialog run when their positive button is pressed.
 */
package com.renravex.magnifyingglass.dialog;

public interface OnConfirmListener {
  void onConfirm();
}
