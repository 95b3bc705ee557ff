/*
 * Declares the views of a screen built from six included tab rows, a RecyclerView, an empty view,
 * a title, a shimmer and two layouts, plus factories that inflate
 * profileresources.LayoutIds.profileBlockedAccountsFragment. inflate without a component uses the
 * default one, and the overload with a component calls inflateInternal and casts. Subclasses hand
 * the views and nested row bindings to the constructor, which stores each in its final field.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public abstract class AbstractGridBinding extends ViewDataBinding {

    public static AbstractGridBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, which can be null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractGridBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding generated for this layout id does not extend
        // AbstractGridBinding.
        return (AbstractGridBinding)inflateInternal(inflater, profileresources.LayoutIds.profileBlockedAccountsFragment, root, attachToRoot, component);
    }

    /**
     * Arguments map one-to-one, in order, onto the fields; row1 to row6 share the type
     * TabRowBinding, so passing them out of order still compiles and silently reorders the rows.
     */
    public AbstractGridBinding(Object bindingComponent, View root, int localFields, TabRowBinding row1,
                               TabRowBinding row2, TabRowBinding row3, TabRowBinding row4, TabRowBinding row5,
                               TabRowBinding row6, RecyclerView list, ConstraintLayout emptyView, ObvaToMediumTextView title,
                               ShimmerFrameLayout shimmer, ConstraintLayout contentLayout, ConstraintLayout header) {
        super(bindingComponent, root, localFields);
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.list = list;
        this.emptyView = emptyView;
        this.title = title;
        this.shimmer = shimmer;
        this.contentLayout = contentLayout;
        this.header = header;
    }

    /**
     * Each row is a nested binding rather than a view, giving access to the views inside that
     * row's included layout.
     */
    public final TabRowBinding row1;
    public final TabRowBinding row2;
    public final TabRowBinding row3;
    public final TabRowBinding row4;
    public final TabRowBinding row5;
    public final TabRowBinding row6;
    /**
     * The list, emptyView, shimmer and content layouts are separate fields; this class sets none
     * of their visibility.
     */
    public final RecyclerView list;
    public final ConstraintLayout emptyView;
    public final ObvaToMediumTextView title;
    public final ShimmerFrameLayout shimmer;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout header;
}
