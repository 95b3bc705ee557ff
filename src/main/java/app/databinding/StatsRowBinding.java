/*
 * Holds typed references to the four text views of LayoutIds.statsRow and inflates that layout.
 * Three are ObvaToRegularTextView and one is an ObvaToMediumTextView badge. inflate supplies the
 * default binding component and goes through inflateWith to ViewDataBinding.inflateInternal, which
 * returns the concrete subclass bound to the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class StatsRowBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToRegularTextView primaryText;

  @NonNull
  public final ObvaToRegularTextView secondaryText;

  @NonNull
  public final ObvaToRegularTextView tertiaryText;

  @NonNull
  public final ObvaToMediumTextView badgeText;

  /**
   * The three ObvaToRegularTextView slots accept each other's views without a compile error.
   * StatsRowItemBinding fills them from slots 4, 2 and 3, in that order.
   */
  protected StatsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToRegularTextView primaryText, ObvaToRegularTextView secondaryText,
      ObvaToRegularTextView tertiaryText, ObvaToMediumTextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.badgeText = badgeText;
  }

  @NonNull
  public static StatsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must attach the
    // row. With true, the row is added to root at once.
    return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatsRowBinding inflateWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<StatsRowBinding>inflateInternal(inflater, LayoutIds.statsRow, root, attachToRoot, _bindingComponent);
  }
}
