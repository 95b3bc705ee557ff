/*
 * Binds a layout of four required child views under a root ConstraintLayout, keeping each one as a
 * plain View. bind looks them up in order, first to fourth, and throws a NullPointerException
 * naming the first one missing; the root must be a ConstraintLayout for the final cast to succeed.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class FourViewBinding {
  public final ConstraintLayout root;

  public final View firstView;

  public final View fourthView;

  public final View secondView;

  public final View thirdView;

  public FourViewBinding(ConstraintLayout root, View firstView,
      View secondView, View thirdView, View fourthView) {
    this.root = root;
    this.firstView = firstView;
    this.fourthView = fourthView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  public static FourViewBinding bind(View rootView) {
    int id;
    // Each failed check records its id and breaks out of the labeled block, so only the first gap
    // is reported. For example, if thirdView and fourthView are both absent, the message names
    // thirdView.
    missingId: {
      View firstView = ViewBindings.findChildViewById(rootView, ViewIds.firstView);
      if (firstView != null) {
        View secondView = ViewBindings.findChildViewById(rootView, ViewIds.secondView);
        if (secondView != null) {
          View thirdView = ViewBindings.findChildViewById(rootView, ViewIds.thirdView);
          if (thirdView != null) {
            View fourthView = ViewBindings.findChildViewById(rootView, ViewIds.fourthView);
            if (fourthView != null) {
              return new FourViewBinding((ConstraintLayout) rootView, firstView, secondView, thirdView, fourthView);
            }
            id = ViewIds.fourthView;
            break missingId;
          }
          id = ViewIds.thirdView;
          break missingId;
        }
        id = ViewIds.secondView;
        break missingId;
      }
      id = ViewIds.firstView;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
