/*
 * Wraps the root view of an included layout and keeps only that root. bind rejects a null view and
 * casts the root to ConstraintLayout, so the included layout's root must be one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootIncludeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RootIncludeBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static RootIncludeBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootIncludeBinding((ConstraintLayout) rootView);
  }
}
