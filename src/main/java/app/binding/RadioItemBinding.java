/*
 * Declares the two views of the radio item layout, a RadioButton and its label text, and inflates
 * that layout through the data binding library. The three-argument inflate supplies the default
 * binding component and forwards to the four-argument one, which calls inflateInternal with
 * LayoutIds.radioItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class RadioItemBinding extends ViewDataBinding {

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ObvaToRegularTextView label;

  /**
   * Views arrive by position, the button first and then the label, which is the order
   * RadioItemBindingImpl uses for its casts.
   */
  public RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, ObvaToRegularTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.label = label;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the concrete binding the library registers for LayoutIds.radioItem.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.radioItem, root, attachToRoot, component);
  }
}
