/*
 * Abstract binding that holds the two views of an overlay layout, a ConstraintLayout and a divider
 * View. A concrete subclass locates both and passes them by position to the constructor, which
 * keeps them as final fields.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final View overlayDivider;

  public OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout overlayLayout, View overlayDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayLayout = overlayLayout;
    this.overlayDivider = overlayDivider;
  }
}
