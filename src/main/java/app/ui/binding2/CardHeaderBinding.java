/*
 * Abstract data-binding class for the card_header layout that exposes typed, non-null references
 * to its title and subtitle text views, icon and constraint layout. Callers create it through
 * inflate, which hands inflation to ViewDataBinding.inflateInternal; CardHeaderBindingImpl then
 * pulls each field out of its mapped view array, so every field is fixed once the constructor
 * returns.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import notifications.R;

public abstract class CardHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ObvaToRegularTextView subtitleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * _localFieldCount sizes the base class's table of field observers; the Impl passes 0 because it
   * observes nothing.
   */
  public CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToMediumTextView titleText, AppCompatImageView icon, ObvaToRegularTextView subtitleText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so passing none behaves like the four-argument
    // overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.card_header, root, attachToRoot, component);
  }
}
