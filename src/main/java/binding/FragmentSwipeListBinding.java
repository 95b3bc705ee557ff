/*
 * Exposes the views of the swipe-to-refresh list layout as final fields set once by the
 * constructor. The inflate methods inflate that layout by its id through
 * ViewDataBinding.inflateInternal, which builds the matching implementation class and hands it the
 * resolved views. The shorter overload fills in the library's default binding component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ids.RewardsLayoutIds;

import binding.IncludedFeedBinding;

public abstract class FragmentSwipeListBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final ImageView imageView3;

  public final ConstraintLayout emptyLayout;

  /**
   * This is a binding for an included layout rather than a view, and it is null when
   * FragmentSwipeListBindingImpl finds no included view.
   */
  public final IncludedFeedBinding includedBinding;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  /**
   * Three arguments share the ConstraintLayout type, so the compiler cannot catch them being
   * passed in the wrong order.
   */
  public FragmentSwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView imageView3, ConstraintLayout emptyLayout,
      IncludedFeedBinding includedBinding, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.imageView3 = imageView3;
    this.emptyLayout = emptyLayout;
    this.includedBinding = includedBinding;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  public static FragmentSwipeListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwipeListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<FragmentSwipeListBinding>inflateInternal(inflater, RewardsLayoutIds.fragmentSwipeList, root, attachToRoot, component);
  }
}
