/*
 * Binds a layout holding two included sub-layouts. bind finds each include by id and wraps it with
 * RootIncludeBinding.bind, then returns a holder for both. If either include is missing, it
 * throws, naming the id that could not be found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DualIncludeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RootIncludeBinding firstInclude;

  @NonNull
  public final RootIncludeBinding secondInclude;

  private DualIncludeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RootIncludeBinding firstInclude,
      @NonNull final RootIncludeBinding secondInclude) {
    this.rootView = rootView;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
  }

  @NonNull
  public static DualIncludeBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.first_include;
      final View firstInclude = ViewBindings.findChildViewById(rootView, id);
      if (firstInclude == null) {
        break missingId;
      }

      // The first include is wrapped before the second is searched for. A missing second include
      // therefore throws after this wrapper is already built and then dropped.
      final RootIncludeBinding binding_firstInclude = RootIncludeBinding.bind(firstInclude);

      // id is reassigned before each lookup, so the shared error path reports the lookup that
      // failed.
      id = ViewIds.second_include;
      final View secondInclude = ViewBindings.findChildViewById(rootView, id);
      if (secondInclude == null) {
        break missingId;
      }

      final RootIncludeBinding binding_secondInclude = RootIncludeBinding.bind(secondInclude);

      // The cast requires the outer layout's root to be a ConstraintLayout.
      return new DualIncludeBinding((ConstraintLayout) rootView, binding_firstInclude,
          binding_secondInclude);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
