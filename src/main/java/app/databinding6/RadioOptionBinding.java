/*
 * Typed holder for the radio option layout, exposing its radio button and label. Its inflate
 * methods build the concrete binding through ViewDataBinding.inflateInternal with
 * resources.LayoutIds.radioOption. The three-argument inflate uses DataBindingUtil's default
 * component; the deprecated four-argument one takes the component explicitly.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

@SuppressWarnings({"unchecked","RedundantSuppression"})
public abstract class RadioOptionBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton optionRadio;

  @NonNull
  public final ObvaToRegularTextView optionLabel;

  // Stores the views that RadioOptionBindingImpl finds; that subclass passes 0 as
  // _localFieldCount, so no observable fields are tracked.
  public RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton optionRadio, ObvaToRegularTextView optionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionRadio = optionRadio;
    this.optionLabel = optionLabel;
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.radioOption, root, attachToRoot, bindingComponent);
  }
}
