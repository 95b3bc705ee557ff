/*
 * Declares the fields of the shimmer list layout: three included sections held as
 * DiscoverSectionsBinding, one included ToolbarBinding from app.databinding, a ShimmerFrameLayout
 * and a RecyclerView. The constructor stores each one once, in the order the subclass passes them.
 * Both inflate overloads resolve LayoutIds.shimmerList through ViewDataBinding.inflateInternal.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.databinding.ToolbarBinding;
import app.res.LayoutIds;

public abstract class ShimmerListBinding extends ViewDataBinding {
  /**
   * featuredItem, latestItem and popularItem share the type DiscoverSectionsBinding, so only
   * constructor order decides which section each one refers to.
   */
  @NonNull
  public final DiscoverSectionsBinding featuredItem;

  @NonNull
  public final DiscoverSectionsBinding latestItem;

  @NonNull
  public final DiscoverSectionsBinding popularItem;

  /**
   * ToolbarBinding comes from the app.databinding package, not this one.
   */
  @NonNull
  public final ToolbarBinding errorItem;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final RecyclerView rootLayout;

  public ShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DiscoverSectionsBinding featuredItem, DiscoverSectionsBinding latestItem,
      DiscoverSectionsBinding popularItem, ToolbarBinding errorItem,
      ShimmerFrameLayout shimmerLayout, RecyclerView rootLayout) {
    // The base class records the root before the nested bindings and views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredItem = featuredItem;
    this.latestItem = latestItem;
    this.popularItem = popularItem;
    this.errorItem = errorItem;
    this.shimmerLayout = shimmerLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root itself.
    return ViewDataBinding.<ShimmerListBinding>inflateInternal(inflater, LayoutIds.shimmerList, root, attachToRoot, component);
  }
}
