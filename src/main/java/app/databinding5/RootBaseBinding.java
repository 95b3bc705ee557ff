/*
 * Holds one ConstraintLayout, parentLayout, for the bindings that extend it. The constructor
 * passes the root, component and field count to ViewDataBinding, then stores the view.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout parentLayout;

  public RootBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
  }
}
