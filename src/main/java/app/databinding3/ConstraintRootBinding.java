/*
 * Wraps the constraint root layout, whose only tracked view is the root itself. bind casts that
 * root once and stores the same object in both rootView and contentLayout. inflate always inflates
 * without attaching and adds the view to the parent afterwards, before binding it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;

public final class ConstraintRootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ConstraintRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only; inflating with true would return
    // the parent instead of the new view, and bind would then wrap the wrong view.
    View root = inflater.inflate(LayoutIds.constraintRoot, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the one-argument inflate passes null
      // together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout ends up referring to the same view as rootView.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    return new ConstraintRootBinding((ConstraintLayout) rootView,
      rootView_);
  }
}
