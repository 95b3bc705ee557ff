/*
 * Inflates constraint_root_two with no parent and exposes both the top view and the inner
 * constraintRoot view.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds constraint_root_two: the container a "see all" activity puts its fragment in.
 */
public final class ConstraintRootBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintRoot;

  private ConstraintRootBinding2(@NonNull ConstraintLayout root, @NonNull ConstraintLayout constraintRoot) {
    this.root = root;
    this.constraintRoot = constraintRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Takes no parent and no attach flag, so the caller must add getRoot() to its container itself.
   */
  @NonNull
  public static ConstraintRootBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no layout params here; the
    // container that later receives the view decides them.
    View view = inflater.inflate(app.R.layout.constraint_root_two, null, false);
    return new ConstraintRootBinding2((ConstraintLayout) view, view.findViewById(app.R.id.constraintRoot));
  }
}
