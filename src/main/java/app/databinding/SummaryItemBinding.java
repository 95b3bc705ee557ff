/*
 * Keeps the root of LoginDialog's summary_item layout and its three text rows, found by id once
 * when the binding is made. inflate passes no parent, so the layout_ attributes of the inflated
 * root are not turned into layout params.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** LoginDialog's view binding (layout summary_item): its three tappable rows. */
public final class SummaryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Despite its name, divider is a TextView, the third of the three rows.
   */
  @NonNull
  public final TextView divider;

  private SummaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(app.R.layout.summary_item, null, false));
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, and the three views are found by id with no null check.
    return new SummaryItemBinding((LinearLayout) rootView, rootView.findViewById(app.R.id.titleText),
        rootView.findViewById(app.R.id.subtitleText), rootView.findViewById(app.R.id.divider));
  }
}
