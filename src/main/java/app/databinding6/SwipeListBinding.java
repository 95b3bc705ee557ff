/*
 * Holds final references to the swipe list layout and inflates it from
 * resources.LayoutIds.swipeList through ViewDataBinding.inflateInternal. Besides a root container,
 * a RecyclerView, a content container, a ShimmerFrameLayout and a SwipeRefreshLayout, it keeps
 * seven TabRowBinding fields. Those items are bindings, not views, so a caller reaches each item's
 * views through that binding's own fields.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

@SuppressWarnings({"unchecked","RedundantSuppression"})
public abstract class SwipeListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabRowBinding itemOne;

  @NonNull
  public final TabRowBinding itemTwo;

  @NonNull
  public final TabRowBinding itemThree;

  @NonNull
  public final TabRowBinding itemFour;

  @NonNull
  public final TabRowBinding itemFive;

  @NonNull
  public final TabRowBinding itemSix;

  @NonNull
  public final TabRowBinding itemSeven;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  // The seven TabRowBinding parameters come in a row and share a type, so passing them out of
  // order compiles but fills the wrong item field.
  public SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TabRowBinding itemOne, TabRowBinding itemTwo,
      TabRowBinding itemThree, TabRowBinding itemFour, TabRowBinding itemFive,
      TabRowBinding itemSix, TabRowBinding itemSeven, RecyclerView itemList,
      ConstraintLayout contentLayout, ShimmerFrameLayout shimmerContainer,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.shimmerContainer = shimmerContainer;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Returns the binding built for the swipeList layout, cast to SwipeListBinding.
    return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.swipeList, root, attachToRoot, bindingComponent);
  }
}
