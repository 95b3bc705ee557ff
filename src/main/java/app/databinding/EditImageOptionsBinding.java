/*
 * Inflates the photo-source sheet and keeps its root plus three text views, each found by id once
 * in the constructor, so callers can set text and click handlers without searching the tree again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of the edit_image_options layout: the photo-source sheet's title and its two options. */
public final class EditImageOptionsBinding {
  @NonNull
  private final View root;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView optionOneView;
  @NonNull
  public final TextView optionTwoView;

  private EditImageOptionsBinding(@NonNull View root) {
    this.root = root;
    this.titleText = root.findViewById(app.R.id.titleText);
    this.optionOneView = root.findViewById(app.R.id.optionOneView);
    this.optionTwoView = root.findViewById(app.R.id.optionTwoView);
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The layout is inflated unattached, so parent only supplies layout params; the root is added to
   * parent only when asked. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static EditImageOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.R.layout.edit_image_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new EditImageOptionsBinding(root);
  }
}
