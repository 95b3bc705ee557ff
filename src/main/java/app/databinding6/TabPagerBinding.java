/*
 * Holds final references to a tab-and-pager layout, with two ImageView icons, a ViewPager and a
 * TabLayout. Its inflate methods build the binding through ViewDataBinding.inflateInternal with
 * resources.LayoutIds.tabPager. The class only stores the views; nothing here connects pagerTabs
 * to contentPager.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings({"unchecked","RedundantSuppression"})
public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final TabLayout pagerTabs;

  // contentPager comes before pagerTabs in the parameter list, and TabPagerBindingImpl supplies
  // them from slots 4 and 3.
  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ViewPager contentPager, TabLayout pagerTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentPager = contentPager;
    this.pagerTabs = pagerTabs;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.tabPager, root, attachToRoot, bindingComponent);
  }
}
