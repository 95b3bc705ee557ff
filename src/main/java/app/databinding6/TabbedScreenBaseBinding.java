/*
 * Holds typed references to the tabbed screen layout's views, among them a ViewPager2 and a
 * TabLayout, and inflates that layout into a binding. The constructor passes bindingComponent,
 * root and localFieldCount on to ViewDataBinding and stores each view in a public final field. The
 * inflate overloads route through ViewDataBinding.inflateInternal, which builds the binding
 * subclass for resources.LayoutIds.tabbedScreen.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedScreenBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout contentLayout;
    public final ImageView headerImage;
    public final SimpleDraweeView profileImage;
    public final SimpleDraweeView coverImage;
    /**
     * viewPager and tabLayout are separate fields and nothing here connects them. Tab selection
     * and page changes stay independent unless the caller links them, for example with
     * TabLayoutMediator.
     */
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final ObvaToBoldTextView titleText;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The binding neither starts nor stops the shimmer; that is left to the caller.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final Toolbar toolbar;
    public final ImageView backButton;
    public final ObvaToRegularTextView subtitleText;

    /**
     * Arguments are positional with repeated types: ImageView for headerImage and backButton, and
     * SimpleDraweeView for profileImage and coverImage. A swap among them compiles but binds the
     * wrong view.
     */
    public TabbedScreenBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , CollapsingToolbarLayout collapsingToolbar
            , ConstraintLayout contentLayout
            , ImageView headerImage
            , SimpleDraweeView profileImage
            , SimpleDraweeView coverImage
            , ViewPager2 viewPager
            , TabLayout tabLayout
            , ObvaToBoldTextView titleText
            , CoordinatorLayout coordinatorLayout
            , ShimmerFrameLayout shimmerLayout
            , Toolbar toolbar
            , ImageView backButton
            , ObvaToRegularTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.profileImage = profileImage;
        this.coverImage = coverImage;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.subtitleText = subtitleText;
    }

    public static TabbedScreenBaseBinding inflate(
            LayoutInflater inflater
            , ViewGroup root
            , boolean attachToRoot
    ) {
        // Supplies DataBindingUtil's default component. A non-null root still provides layout
        // params when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabbedScreenBaseBinding inflate(
            LayoutInflater inflater
            , ViewGroup root
            , boolean attachToRoot
            , Object bindingComponent
    ) {
        // The cast throws ClassCastException if the built binding is not a
        // TabbedScreenBaseBinding.
        return (TabbedScreenBaseBinding) ViewDataBinding
                .inflateInternal(inflater, resources.LayoutIds.tabbedScreen, root, attachToRoot, bindingComponent);
    }
}
