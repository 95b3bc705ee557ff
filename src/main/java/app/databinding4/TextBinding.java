/*
 * Abstract holder for a layout with one ObvaToRegularTextView; it has no inflate helpers, so a
 * concrete binding such as TextBindingImpl supplies the view through the constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class TextBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToRegularTextView textView;

  public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToRegularTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
