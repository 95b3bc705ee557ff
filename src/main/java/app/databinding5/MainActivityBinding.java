/*
 * Holds the views of the main activity layout as final fields and creates the binding for
 * LayoutIds.main_activity. The constructor stores each view after ViewDataBinding keeps the root,
 * component and field count. MainScreenBinding extends this class and supplies the views. The
 * one-argument inflate supplies the default binding component and delegates. The other inflate
 * uses no parent and does not attach, so the caller must place the returned root view itself.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.resources.ids.LayoutIds;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final AppCompatImageView navIcon;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ObvaToMediumTextView toolbarTitle;

  /**
   * Subclasses pass views in this parameter order, which is not the field order: fragmentContainer
   * comes first and parentLayout last.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView navIcon,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ObvaToMediumTextView toolbarTitle,
      @NonNull ConstraintLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.leftIcon = leftIcon;
    this.navIcon = navIcon;
    this.parentLayout = parentLayout;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds only when the binding created for LayoutIds.main_activity extends this class.
    return (MainActivityBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.main_activity, null, false, component);
  }

}
