/*
 * Five-star rating dialog. Tapping a star highlights it and every star before it. The positive
 * button calls b.e() for a five-star rating and opens TestFeedbackActivity for any other.
 */
package com.renravex.magnifyingglass.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.android.client.b;
import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.TestFeedbackActivity;

public final class RatingDialog extends BaseDialog {

  private int[] starIds = new int[] {
      R.id.star_1,
      R.id.star_2,
      R.id.star_3,
      R.id.star_4,
      R.id.star_5
  };

  private ImageView[] starViews = new ImageView[5];

  /**
   * Zero-based index of the last star tapped, so 4 means five stars. If no star is tapped it stays
   * 0, which the positive button treats as one star and opens feedback.
   */
  private int rating = 0;

  public RatingDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  void initViews() {
    // The bound 5 matches the lengths of both starIds and starViews.
    for (int i = 0; i < 5; i++) {
      starViews[i] = findViewById(starIds[i]);
      // Copied into a final local so that each listener keeps its own star index.
      final int index = i;
      starViews[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rating = index;
          // For example, tapping the third star (index 2) selects stars 0–2 and clears stars 3–4.
          for (int j = 0; j < 5; j++) {
            if (j <= index) {
              if (starViews[j] != null)
                starViews[j].setSelected(true);
            } else {
              if (starViews[j] != null)
                starViews[j].setSelected(false);
            }
          }
          // A five-star tap skips the positive button: it calls b.e() and closes the dialog at
          // once.
          if (rating == 4) {
            b.e();
            dismiss();
          }
        }
      });
    }
    findViewById(R.id.negative).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (rating == 4) {
          b.e();
        } else {
          getContext().startActivity(new Intent(getContext(), TestFeedbackActivity.class));
        }
        dismiss();
      }
    });
  }

  @Override
  int getLayoutId() {
    return R.layout.layout_parse_dialog;
  }

}
