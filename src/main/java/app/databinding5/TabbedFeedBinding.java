/*
 * An abstract data-binding class for the tabbed feed layout. It holds final references to the
 * layout's containers, profile texts, icons, avatar, pager, refresh layout, progress bar and
 * divider. It also holds three nested bindings for included layouts: toolbar, emptyState and
 * errorState. Callers get an instance through inflate, which supplies the default binding
 * component, or through inflateWithComponent, which passes the layout id to
 * ViewDataBinding.inflateInternal and casts the result. Field values reach the constructor from a
 * subclass that maps them from the inflated views.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.resources.ids.LayoutIds;

public abstract class TabbedFeedBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ObvaToRegularTextView nameText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ObvaToRegularTextView handleText;
    @NonNull
    public final ObvaToMediumTextView bioText;
    @NonNull
    public final ImageView coverIcon;
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final ObvaToMediumTextView followText;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ItemTextBinding toolbar;
    /**
     * divider is declared as a plain View, so any view type is accepted for it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ObvaToRegularTextView statsText;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ShimmerLoadingBinding emptyState;
    @NonNull
    public final ShimmerSkeletonBinding errorState;

    /**
     * The parameter order differs from the field order: toolbar is second, statsText follows
     * followText, and footerLayout and divider come last. Subclasses must match this order.
     * Neighbouring parameters such as nameText and handleText share a type, so a swap would
     * compile yet bind the wrong view.
     */
    public TabbedFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout rootLayout, ItemTextBinding toolbar,
                                ConstraintLayout contentLayout,
                                ConstraintLayout headerLayout,
                                ObvaToRegularTextView nameText,
                                ObvaToRegularTextView handleText, ObvaToMediumTextView bioText,
                                ImageView coverIcon,
                                ImageView avatarIcon, SimpleDraweeView avatarImage,
                                ObvaToMediumTextView followText,
                                ObvaToRegularTextView statsText, ViewPager2 viewPager,
                                SwipeRefreshLayout refreshLayout,
                                ProgressBar progressBar, ShimmerLoadingBinding emptyState,
                                ShimmerSkeletonBinding errorState,
                                ConstraintLayout footerLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.handleText = handleText;
        this.bioText = bioText;
        this.coverIcon = coverIcon;
        this.avatarIcon = avatarIcon;
        this.avatarImage = avatarImage;
        this.followText = followText;
        this.statsText = statsText;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.progressBar = progressBar;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.footerLayout = footerLayout;
        this.divider = divider;
    }

    /**
     * root may be null when attachToRoot is false.
     */
    @NonNull
    public static TabbedFeedBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the component and forwards the parent and attach choice
        // unchanged.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabbedFeedBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // When attachToRoot is true, the inflated hierarchy is added to root. Otherwise root only
        // supplies layout parameters. The cast requires the binding created for this layout id to
        // be a TabbedFeedBinding.
        return (TabbedFeedBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.tabbedFeed, root, attachToRoot, _bindingComponent);
    }
}
