/*
 * Declares the root ConstraintLayout and the text view of a single-text item, and inflates the
 * mediumTextItem layout into a binding through the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public abstract class MediumTextItemBinding extends ViewDataBinding {
  /**
   * root is kept as a field as well as being the binding's root view, which lets the subclass tint
   * it.
   */
  public final ConstraintLayout root;

  public final ObvaToMediumTextView text;

  public MediumTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ObvaToMediumTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.text = text;
  }

  public static MediumTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediumTextItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The inflated binding is cast, so LayoutIds.mediumTextItem must map to a subclass of this
    // type.
    return (MediumTextItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mediumTextItem, root, attachToRoot, component);
  }
}
