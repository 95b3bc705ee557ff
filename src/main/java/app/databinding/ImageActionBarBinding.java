/*
 * Holds typed references to seven views of one layout: two AppCompatImageView icons, an ImageView,
 * an ObvaToBoldTextView label, an ObvaToMediumTextView sub-label, a divider View and the
 * ConstraintLayout around them. A concrete subclass finds these views in an inflated tree and
 * passes them to the protected constructor. The constructor hands the binding component, root and
 * observable-field count to ViewDataBinding and then stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageActionBarBinding extends ViewDataBinding  {

    // views
    @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconStart;
    @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconEnd;
    @NonNull
  public final android.widget.ImageView iconAction;
    @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
  public final android.view.View dividerView;
    @NonNull
  public final com.miriria.base.presentation.customView.ObvaToBoldTextView labelText;
    @NonNull
  public final com.miriria.base.presentation.customView.ObvaToMediumTextView subLabelText;


  /**
   * Arguments are stored by position. iconStart and iconEnd share a type, so passing them in the
   * wrong order still compiles, and so would a view of either type placed in the iconAction slot.
   */
  protected ImageActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatImageView iconStart
      , androidx.appcompat.widget.AppCompatImageView iconEnd
      , android.widget.ImageView iconAction
      , androidx.constraintlayout.widget.ConstraintLayout containerLayout
      , android.view.View dividerView
      , com.miriria.base.presentation.customView.ObvaToBoldTextView labelText
      , com.miriria.base.presentation.customView.ObvaToMediumTextView subLabelText
      ) {
      // The superclass call must come first. Each field is final and assigned only here, so the
      // references never change after construction.
      super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconAction = iconAction;
        this.containerLayout = containerLayout;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.subLabelText = subLabelText;
  }
}
