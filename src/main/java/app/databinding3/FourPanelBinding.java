/*
 * Binds a four-panel layout under a root ConstraintLayout: three cards, each bound by
 * CardWithViewBinding, and a footer bound by ConstraintPairBinding. bind resolves them from top to
 * bottom and fails with a NullPointerException naming the first one that is missing.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class FourPanelBinding {
  public final ConstraintLayout root;

  public final CardWithViewBinding bottomCard;

  public final ConstraintPairBinding footer;

  public final CardWithViewBinding middleCard;

  public final CardWithViewBinding topCard;

  /**
   * Parameters run top, middle, bottom, footer, while the fields are assigned in a different
   * order; values are stored without checks.
   */
  public FourPanelBinding(ConstraintLayout root, CardWithViewBinding topCard,
      CardWithViewBinding middleCard, CardWithViewBinding bottomCard,
      ConstraintPairBinding footer) {
    this.root = root;
    this.bottomCard = bottomCard;
    this.footer = footer;
    this.middleCard = middleCard;
    this.topCard = topCard;
  }

  public static FourPanelBinding bind(View rootView) {
    int id;
    // Each child is bound as soon as it is found, so a card without its content view throws from
    // CardWithViewBinding.bind before the later children are searched.
    missingId: {
      View topCard = ViewBindings.findChildViewById(rootView, ViewIds.topCard);
      if (topCard != null) {
        CardWithViewBinding topCardBinding = CardWithViewBinding.bind(topCard);
        View middleCard = ViewBindings.findChildViewById(rootView, ViewIds.middleCard);
        if (middleCard != null) {
          CardWithViewBinding middleCardBinding = CardWithViewBinding.bind(middleCard);
          View bottomCard = ViewBindings.findChildViewById(rootView, ViewIds.bottomCard);
          if (bottomCard != null) {
            CardWithViewBinding bottomCardBinding = CardWithViewBinding.bind(bottomCard);
            // The footer is looked up under ViewIds.bottomSection, the same id
            // ContentHeaderBinding uses for its bottom section, and a missing footer is reported
            // under that id.
            View footer = ViewBindings.findChildViewById(rootView, ViewIds.bottomSection);
            if (footer != null) {
              ConstraintPairBinding footerBinding = ConstraintPairBinding.bind(footer);
              return new FourPanelBinding((ConstraintLayout) rootView, topCardBinding, middleCardBinding, bottomCardBinding, footerBinding);
            }
            id = ViewIds.bottomSection;
            break missingId;
          }
          id = ViewIds.bottomCard;
          break missingId;
        }
        id = ViewIds.middleCard;
        break missingId;
      }
      id = ViewIds.topCard;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
