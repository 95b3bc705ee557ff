/*
 * Binds an already inflated card grid view. bind looks up four plain child views and two child
 * cards by id, wraps each card in its own CardViewBinding, and returns an immutable holder of all
 * six plus the root. Lookups run in a fixed order inside a labelled block, and the first lookup
 * that finds nothing leaves the block for a single error path. The caller supplies the view, whose
 * root must be a CardView.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CardGridBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View itemView;

  @NonNull
  public final View itemView2;

  @NonNull
  public final View itemView3;

  @NonNull
  public final View itemView4;

  @NonNull
  public final CardViewBinding cardView;

  @NonNull
  public final CardViewBinding cardView2;

  public CardGridBinding(@NonNull CardView rootView, @NonNull View itemView,
      @NonNull View itemView2, @NonNull View itemView3, @NonNull View itemView4,
      @NonNull CardViewBinding cardView, @NonNull CardViewBinding cardView2) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.itemView4 = itemView4;
    this.cardView = cardView;
    this.cardView2 = cardView2;
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the absent view;
      // if gridItem3 is missing, id holds ViewIds.gridItem3 when the block is left.
      id = ViewIds.gridItem1;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = ViewIds.gridItem2;
      View itemView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemView2 == null) {
        break missingId;
      }

      id = ViewIds.gridItem3;
      View itemView3 = ViewBindings.findChildViewById(rootView, id);
      if (itemView3 == null) {
        break missingId;
      }

      id = ViewIds.gridItem4;
      View itemView4 = ViewBindings.findChildViewById(rootView, id);
      if (itemView4 == null) {
        break missingId;
      }

      id = ViewIds.gridCard1;
      View cardViewView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewView == null) {
        break missingId;
      }
      // CardViewBinding.bind checks the card's own children, so a view missing inside a card
      // throws from there rather than from this method's error path.
      CardViewBinding cardView = CardViewBinding.bind(cardViewView);

      id = ViewIds.gridCard2;
      View cardView2View = ViewBindings.findChildViewById(rootView, id);
      if (cardView2View == null) {
        break missingId;
      }
      CardViewBinding cardView2 = CardViewBinding.bind(cardView2View);

      // The cast throws ClassCastException if the root passed in is not a CardView.
      return new CardGridBinding((CardView) rootView, itemView, itemView2, itemView3, itemView4,
          cardView, cardView2);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
