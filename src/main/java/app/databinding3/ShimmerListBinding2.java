/*
 * Abstract data-binding base for a list layout with two card-grid sections, a shimmer placeholder,
 * a container, a RecyclerView and a footer. It only stores the views; ShimmerListItemBinding is a
 * subclass that fills them from the slots mapBindings produces, and the inflate methods create the
 * binding through the data-binding runtime.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutIds;

public abstract class ShimmerListBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout containerLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final CardGridBinding sectionOne;
    public final CardGridBinding sectionTwo;

    /**
     * The section bindings may be null when a layout variant lacks them, as ShimmerListItemBinding
     * passes null for an empty slot.
     */
    public ShimmerListBinding2(Object bindingComponent, View view, int localFieldCount, CardGridBinding sectionOne, CardGridBinding sectionTwo, ShimmerFrameLayout shimmerLayout, ConstraintLayout containerLayout, RecyclerView recyclerView, ConstraintLayout footerLayout) {
        super(bindingComponent, view, localFieldCount);
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.shimmerLayout = shimmerLayout;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    @Deprecated
    public static ShimmerListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates LayoutIds.shimmerListTwo and casts the binding the runtime maps to that layout;
        // a different mapped type fails on the cast.
        return (ShimmerListBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.shimmerListTwo, root, attachToRoot, component);
    }

    public static ShimmerListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
