/*
 * Inflates or binds the fragment layout, whose root ConstraintLayout must contain a
 * FragmentContainerView with the fragment_container id. inflate always inflates detached and then
 * delegates to bind, which does the one required lookup and throws if it fails.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import resources.LayoutResources;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * The layout argument is stored separately from rootView, but bind passes the same object for
   * both.
   */
  public FragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layout = layout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand, so bind
    // always receives the layout's own root and not the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(LayoutResources.fragment_layout, parent, false);
    // A true flag needs a non-null parent; the one-argument inflate passes false with a null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the layout; a root of another type throws ClassCastException here, before
    // any lookup.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = ResourceIds.fragment_container;
      // The cast runs only on a found view; a null result jumps to the exception naming
      // fragment_container.
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new FragmentLayoutBinding(layout, layout, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
