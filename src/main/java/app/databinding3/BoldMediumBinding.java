/*
 * Inflates bold_medium_item and keeps its root and two text views as final fields, so one inflate
 * call gives the caller typed views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds bold_medium_item: a bold title over a medium subtitle (a hashtag row: its name and video count).
 */
public final class BoldMediumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView boldTextView;

  @NonNull
  public final TextView subtitleView;

  private BoldMediumBinding(@NonNull ConstraintLayout root, @NonNull TextView boldTextView,
      @NonNull TextView subtitleView) {
    this.root = root;
    this.boldTextView = boldTextView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BoldMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent build layout params from the
    // root's layout attributes without adding the view yet.
    View view = inflater.inflate(app.R.layout.bold_medium_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    // The cast requires the layout's top view to be a ConstraintLayout, and both lookups run from
    // that root.
    return new BoldMediumBinding((ConstraintLayout) view, view.findViewById(app.R.id.boldTextView),
        view.findViewById(app.R.id.subtitleView));
  }
}
