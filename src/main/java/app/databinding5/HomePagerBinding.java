/*
 * Holds the views of the home pager layout as final fields and creates the binding for
 * LayoutIds.home_pager. The constructor receives each view already found and stores it after
 * ViewDataBinding takes the root and component. HomeScreenBinding extends this class and supplies
 * the views from its mapped array. Both inflate methods inflate without a parent and without
 * attaching, so the caller must add the root view itself. The one-argument form uses the default
 * binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.resources.ids.LayoutIds;

public abstract class HomePagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  /**
   * toolBar is the binding of an included layout, not a view. HomeScreenBinding registers it as a
   * contained binding and rebinds it together with its own views.
   */
  @NonNull
  public final HeaderTextBinding toolBar;

  /**
   * The parameter order is not the field order, so subclasses must pass views in this order:
   * parentLayout, toolBarLayout, backButton, titleText, pager, refreshLayout, loadingBar, toolBar.
   */
  public HomePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout parentLayout, @NonNull ConstraintLayout toolBarLayout,
      @NonNull AppCompatImageView backButton, @NonNull ObvaToMediumTextView titleText, @NonNull ViewPager2 pager,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ProgressBar loadingBar,
      @NonNull HeaderTextBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.loadingBar = loadingBar;
    this.pager = pager;
    this.parentLayout = parentLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.toolBarLayout = toolBarLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public static HomePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout parameters are not resolved against any container.
    return (HomePagerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.home_pager, null, false, component);
  }

}
