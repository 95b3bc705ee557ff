/*
 * Abstract data-binding holder for the four-text item layout. It exposes three
 * ObvaToRegularTextView fields and one ObvaToMediumTextView, all supplied by a subclass
 * constructor. Its inflate methods create the concrete instance through
 * ViewDataBinding.inflateInternal for LayoutIds.four_text_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import resources.LayoutIds;

public abstract class FourTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToRegularTextView firstText;

  @NonNull
  public final ObvaToRegularTextView secondText;

  @NonNull
  public final ObvaToRegularTextView thirdText;

  @NonNull
  public final ObvaToMediumTextView boldText;

  protected FourTextItemBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final ObvaToRegularTextView firstText,
      @NonNull final ObvaToRegularTextView secondText,
      @NonNull final ObvaToRegularTextView thirdText,
      @NonNull final ObvaToMediumTextView boldText) {
    // The base class receives the component, root and local field count first. The four views are
    // stored only afterwards and stay final.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.boldText = boldText;
  }

  @NonNull
  public static FourTextItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Delegates with the default DataBindingComponent from DataBindingUtil, keeping the caller's
    // parent and attach choice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FourTextItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent,
      @Nullable final Object component) {
    // parent and attachToParent go straight to inflateInternal. With true, the root is added to
    // parent; with false, parent only supplies layout parameters and the caller adds the root.
    return (FourTextItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.four_text_item, parent, attachToParent, component);
  }
}
