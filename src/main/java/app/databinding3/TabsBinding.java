/*
 * Holds the card, tab strip and ViewPager2 of the tabs layout as final fields, with static inflate
 * helpers for LayoutIds.tabs. Nothing here connects the TabLayout to the pager; the caller has to
 * link them.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;

public abstract class TabsBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          CardView cardView,
                          TabLayout tabLayout,
                          ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                      boolean attachToRoot) {
        // Fetches DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                      boolean attachToRoot, @Nullable Object defaultBinding) {
        // Inflates LayoutIds.tabs and returns the binding created for it, typed as TabsBinding by
        // the return type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.tabs, root, attachToRoot, defaultBinding);
    }
}
