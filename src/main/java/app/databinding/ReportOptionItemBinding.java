/*
 * The reason row's layout is a single TextView, so that one view is both the binding's root and
 * its only field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of one report reason row (layout fscreen_report_option_item): the reason's text.
 */
public final class ReportOptionItemBinding implements ViewBinding {
  @NonNull
  public final TextView reportOptionText;

  private ReportOptionItemBinding(@NonNull TextView rootView) {
    this.reportOptionText = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return reportOptionText;
  }

  @NonNull
  public static ReportOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used for layout params only, and added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(app.R.layout.fscreen_report_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a TextView; any other root type fails here.
    return new ReportOptionItemBinding((TextView) root);
  }
}
