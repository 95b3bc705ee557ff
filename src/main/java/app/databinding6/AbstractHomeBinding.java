/*
 * Declares the views of a collapsing-toolbar screen: app bar, collapsing toolbar, coordinator,
 * toolbar, tabs, ViewPager2 pager, images, shimmer and two text views. Unlike the other abstract
 * bindings here it offers no inflate factory, so an instance comes only from a subclass
 * constructor such as HomeBinding's. The constructor stores all thirteen views in final fields
 * after the ViewDataBinding base is initialised.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractHomeBinding extends ViewDataBinding {

    /**
     * Parameter order fixes which view lands in which field; image and icon are both ImageView and
     * title and subtitle are both text views, so swapping either pair still compiles.
     */
    public AbstractHomeBinding(Object bindingComponent, View root, int localFields,
                                AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ConstraintLayout container, 
                                ImageView image, SimpleDraweeView avatar, ViewPager2 pager, TabLayout tabs,
                                ObvaToRegularTextView title, CoordinatorLayout coordinator, ShimmerFrameLayout shimmer,
                                Toolbar toolbar, ImageView icon, ObvaToRegularTextView subtitle) {
        super(bindingComponent, root, localFields);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.container = container;
        this.image = image;
        this.avatar = avatar;
        this.pager = pager;
        this.tabs = tabs;
        this.title = title;
        this.coordinator = coordinator;
        this.shimmer = shimmer;
        this.toolbar = toolbar;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    /**
     * Fields are public and final, assigned once above; nothing in this class reads them or links
     * pager with tabs.
     */
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout container;
    public final ImageView image;
    public final SimpleDraweeView avatar;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final ObvaToRegularTextView title;
    public final CoordinatorLayout coordinator;
    public final ShimmerFrameLayout shimmer;
    public final Toolbar toolbar;
    public final ImageView icon;
    public final ObvaToRegularTextView subtitle;
}
