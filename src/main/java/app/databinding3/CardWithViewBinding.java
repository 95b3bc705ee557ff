/*
 * Binds an inflated card layout: bind looks up the required content child under the given root and
 * wraps both, throwing a NullPointerException that names the id when the child is absent.
 */
package app.databinding3;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CardWithViewBinding {
  public final androidx.cardview.widget.CardView card;

  public final View contentView;

  public CardWithViewBinding(CardView card, View contentView) {
    this.card = card;
    this.contentView = contentView;
  }

  /**
   * The root itself must be a CardView, or the cast at the end throws ClassCastException.
   */
  public static CardWithViewBinding bind(View rootView) {
    View contentView = ViewBindings.findChildViewById(rootView, ViewIds.cardContent);
    if (contentView == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.cardContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CardWithViewBinding((CardView) rootView, contentView);
  }
}
