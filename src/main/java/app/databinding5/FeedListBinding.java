/*
 * Exposes the views of one inflated feed layout as final fields, so callers can reach them without
 * looking them up, and creates that binding through the static inflate methods. The constructor
 * receives every view already resolved, hands the root, component and field count to
 * ViewDataBinding, and stores each view. A concrete subclass such as ShimmerFeedBinding finds the
 * views and calls this constructor. The three-argument inflate supplies the default binding
 * component and delegates to the four-argument form, which asks ViewDataBinding to inflate
 * LayoutIds.feed_list and casts the result.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.databinding.HeaderIncludeBinding;
import app.resources.ids.LayoutIds;

public abstract class FeedListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionGroup;

  /**
   * footer and header are HeaderIncludeBinding objects, so each included layout is a binding of
   * its own rather than a plain view.
   */
  @NonNull
  public final HeaderIncludeBinding footer;

  @NonNull
  public final HeaderIncludeBinding header;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  /**
   * _localFieldCount goes straight to the superclass, which uses it to track observed fields;
   * ShimmerFeedBinding passes 0.
   */
  public FeedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout actionGroup, @NonNull HeaderIncludeBinding footer, @NonNull HeaderIncludeBinding header,
      @NonNull CoordinatorLayout main, @NonNull ConstraintLayout parentLayout,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView tabRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionGroup = actionGroup;
    this.footer = footer;
    this.header = header;
    this.main = main;
    this.parentLayout = parentLayout;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabRecyclerView = tabRecyclerView;
  }

  @NonNull
  public static FeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for LayoutIds.feed_list extends this class. When
    // attachToRoot is true, the inflated view is added to root.
    return (FeedListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.feed_list, root, attachToRoot, component);
  }

}
