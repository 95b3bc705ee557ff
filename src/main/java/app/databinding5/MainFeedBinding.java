/*
 * An abstract data-binding class for the main feed layout. It stores final references to the
 * layout's containers, icons, avatar, texts, pager, refresh layout and progress bar. It also holds
 * two nested bindings, toolbar and emptyState, for included layouts. The class declares only
 * fields and a constructor, so instances come from a subclass such as MainFeedBindingImpl, which
 * fills them from the mapped view array.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class MainFeedBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ObvaToMediumTextView titleText;
    @NonNull
    public final ObvaToRegularTextView subtitleText;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ItemTextBinding toolbar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ShimmerLoadingBinding emptyState;

    /**
     * The parameter order differs from the field order: toolbar comes second and footerLayout
     * last. Subclasses must pass arguments in this constructor's order. Several neighbouring
     * parameters share a type, so a swap would still compile but bind the wrong view.
     */
    public MainFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout rootLayout, ItemTextBinding toolbar,
                              ConstraintLayout contentLayout,
                              ImageView backIcon, ImageView shareIcon,
                              SimpleDraweeView avatarImage, ConstraintLayout headerLayout,
                              ObvaToMediumTextView titleText,
                              ObvaToRegularTextView subtitleText, ViewPager2 viewPager,
                              SwipeRefreshLayout refreshLayout,
                              ProgressBar progressBar, ShimmerLoadingBinding emptyState,
                              ConstraintLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // toolbar and emptyState are binding objects, not views. MainFeedBindingImpl passes null
        // for either one when its included view was not found.
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.progressBar = progressBar;
        this.emptyState = emptyState;
        this.footerLayout = footerLayout;
    }


}
