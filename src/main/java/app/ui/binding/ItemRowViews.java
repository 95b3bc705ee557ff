/*
 * Wraps one inflated row: bind finds the row's required inner layout by ID and returns a holder
 * exposing the root twice plus that inner layout, or throws naming the missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.layout.IdResources;
import androidx.viewbinding.ViewBindings;

/** Binding class for item group. */
public final class ItemRowViews {

  public final ConstraintLayout rootView;

  public final ConstraintLayout inner;

  public final ConstraintLayout lParent;

  public ItemRowViews(
      ConstraintLayout rootView,
      ConstraintLayout inner,
      ConstraintLayout lParent) {
    this.rootView = rootView;
    this.inner = inner;
    this.lParent = lParent;
  }

  public static ItemRowViews bind(View rootView) {
    int id;
    // A missing view breaks out of this block to the throw below, with id still holding the ID
    // that was searched for.
    missingId:
    {
      id = IdResources.bodyLayout;
      ConstraintLayout inner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inner == null) {
        break missingId;
      }

      ConstraintLayout lParent = (ConstraintLayout) rootView;

      return new ItemRowViews((ConstraintLayout) rootView, inner, lParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
