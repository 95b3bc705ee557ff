/*
 * Represents a loading list layout made of a shimmer container, three section bindings, an item
 * list and a footer text, with static inflate helpers for LayoutIds.shimmerList. The section
 * bindings are nested SectionBinding objects, and any of them may be null. The shimmer, list and
 * footer views are non-null. The constructor assigns every field once, and nothing in this type
 * changes them afterwards.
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
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.res.LayoutIds;

public abstract class ShimmerListBinding3 extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    /**
     * Nullable because the subclass passes null when the matching view is absent, so callers must
     * check each of the three sections before using it.
     */
    @Nullable
    public final SectionBinding firstItem;

    @Nullable
    public final SectionBinding secondItem;

    @Nullable
    public final SectionBinding thirdItem;

    @NonNull
    public final RecyclerView itemRecycler;

    @NonNull
    public final ObvaToRegularTextView footerText;

    public ShimmerListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                  ShimmerFrameLayout shimmerView,
                                  SectionBinding firstItem,
                                  SectionBinding secondItem,
                                  SectionBinding thirdItem,
                                  RecyclerView itemRecycler,
                                  ObvaToRegularTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerView = shimmerView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.itemRecycler = itemRecycler;
        this.footerText = footerText;
    }

    @NonNull
    public static ShimmerListBinding3 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerListBinding3 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object defaultBinding) {
        // inflateInternal inflates the layout and returns its binding, typed as
        // ShimmerListBinding3 by the return type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.shimmerList, root, attachToRoot, defaultBinding);
    }
}
