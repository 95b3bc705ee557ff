/*
 * Binds a ConstraintLayout with two included sections. The header child is wrapped by
 * ConstraintPairBinding.bind and the content child by SectionBinding.bind, and the three results
 * form an immutable holder. The header is found and bound before the content is looked up, so
 * errors surface in that order.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class HeaderContentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintPairBinding headerView;

  @NonNull
  public final SectionBinding contentView;

  public HeaderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintPairBinding headerView, @NonNull SectionBinding contentView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.contentView = contentView;
  }

  @NonNull
  public static HeaderContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // A view missing inside the header throws from ConstraintPairBinding.bind with the inner id,
      // such as pairItem2, rather than ViewIds.header.
      ConstraintPairBinding headerBinding = ConstraintPairBinding.bind(headerView);

      id = ViewIds.content;
      View contentViewView = ViewBindings.findChildViewById(rootView, id);
      if (contentViewView == null) {
        break missingId;
      }
      SectionBinding contentView = SectionBinding.bind(contentViewView);

      return new HeaderContentBinding((ConstraintLayout) rootView, headerBinding, contentView);
    }
    // Reached only through a break, with id naming the direct lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
