/*
 * Inflates discover4_fragment_container and keeps the root and inner FrameLayout as final fields,
 * built only through inflate.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds discover4_fragment_container: a discover row that holds a fragment (the banner ad's).
 */
public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false applies the parent's layout params to the root
    // without adding it.
    View view = inflater.inflate(app.R.layout.discover4_fragment_container, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(view);
    }
    // The cast assumes the layout's top view is a FrameLayout; otherwise it throws a
    // ClassCastException.
    return new FragmentContainerBinding((FrameLayout) view,
        view.findViewById(app.R.id.fragmentContainer));
  }
}
