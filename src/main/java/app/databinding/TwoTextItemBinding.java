/*
 * Abstract data-binding holder that exposes two ObvaToRegularTextView fields and a separator view.
 * A subclass constructor supplies them after the base class records the component, root and local
 * field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class TwoTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToRegularTextView firstText;

  @NonNull
  public final ObvaToRegularTextView secondText;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View separator;

  protected TwoTextItemBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final ObvaToRegularTextView firstText,
      @NonNull final ObvaToRegularTextView secondText, @NonNull final View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.separator = separator;
  }
}
