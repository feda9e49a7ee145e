/*
 * Information dialog on the common_tip layout that shows the DCIM folder under the external
 * storage root, with a single OK button that closes it.
 */
package com.renravex.magnifyingglass.dialog;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.renravex.magnifier.flash.magnifyingglass.R;

import java.io.File;

public class SavePathDialog extends BaseDialog {

  public SavePathDialog(@NonNull Context context) {
    super(context);
  }

  /**
   * Fills the path text each time the layout is set, joining the external storage directory's
   * absolute path, the platform separator and "DCIM".
   */
  @Override
  void initViews() {
    ((TextView) findViewById(R.id.savePath)).setText(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM");
    findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  @Override
  int getLayoutId() {
    return R.layout.common_tip;
  }
}
