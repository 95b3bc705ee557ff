/*
 * Binds a header layout whose root ConstraintLayout holds two required included sections, wrapping
 * them as a FourViewBinding and a ConstraintPairBinding.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ContentHeaderBinding {
  public final ConstraintLayout root;

  public final FourViewBinding topSection;

  public final ConstraintPairBinding bottomSection;

  public ContentHeaderBinding(ConstraintLayout root, FourViewBinding topSection,
      ConstraintPairBinding bottomSection) {
    this.root = root;
    this.topSection = topSection;
    this.bottomSection = bottomSection;
  }

  public static ContentHeaderBinding bind(View rootView) {
    int id;
    // The labeled block exits early with id set to the first missing section, and it checks the
    // top section before the bottom one. For example, when both are absent, the error names
    // topSection. A nested bind can also throw its own error for a missing inner view before
    // bottomSection is even looked up.
    missingId: {
      View topSection = ViewBindings.findChildViewById(rootView, ViewIds.topSection);
      if (topSection != null) {
        FourViewBinding topSectionBinding = FourViewBinding.bind(topSection);
        View bottomSection = ViewBindings.findChildViewById(rootView, ViewIds.bottomSection);
        if (bottomSection != null) {
          ConstraintPairBinding bottomSectionBinding = ConstraintPairBinding.bind(bottomSection);
          return new ContentHeaderBinding((ConstraintLayout) rootView, topSectionBinding, bottomSectionBinding);
        }
        id = ViewIds.bottomSection;
        break missingId;
      }
      id = ViewIds.topSection;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
