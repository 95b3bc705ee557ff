/*
 * Abstract data-binding class for the shimmer_list layout. It holds a container, a RecyclerView, a
 * no-data layout, a ShimmerFrameLayout, a SwipeRefreshLayout and seven ActionButtonHolder
 * bindings. A subclass builds the holders and passes every reference through the constructor,
 * which assigns each one as given. Both inflate methods pass R.layout.shimmer_list to
 * ViewDataBinding.inflateInternal, and the shorter one supplies DataBindingUtil's default
 * component.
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

import app.R;

public abstract class ShimmerListBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    /**
     * Each item field is an ActionButtonHolder rather than a view. ShimmerListBindingImpl stores
     * null here when the matching bindings slot is null, so any of the seven item fields may be
     * null.
     */
    public final ActionButtonHolder itemOne;

    public final ActionButtonHolder itemTwo;

    public final ActionButtonHolder itemThree;

    public final ActionButtonHolder itemFour;

    public final ActionButtonHolder itemFive;

    public final ActionButtonHolder itemSix;

    public final ActionButtonHolder itemSeven;

    public final RecyclerView recyclerView;

    public final ConstraintLayout noDataLayout;

    public final ShimmerFrameLayout shimmerLayout;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding. ShimmerListBindingImpl passes 0, and its
     * onFieldChange has no cases.
     */
    public ShimmerListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout container,
            ActionButtonHolder itemOne, ActionButtonHolder itemTwo,
            ActionButtonHolder itemThree, ActionButtonHolder itemFour,
            ActionButtonHolder itemFive, ActionButtonHolder itemSix,
            ActionButtonHolder itemSeven, RecyclerView recyclerView,
            ConstraintLayout noDataLayout, ShimmerFrameLayout shimmerLayout,
            SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.recyclerView = recyclerView;
        this.noDataLayout = noDataLayout;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_list, root, attachToRoot, component);
    }
}
