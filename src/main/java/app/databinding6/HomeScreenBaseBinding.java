/*
 * Holds typed references to every view of the home screen layout, plus nested ActionBarBinding and
 * ToolbarBinding objects, and inflates that layout into a binding. A subclass passes the views in
 * through the constructor, which hands bindingComponent, root and localFieldCount to
 * ViewDataBinding and stores each view in a public final field. Inflation goes through
 * ViewDataBinding.inflateInternal, which builds the matching subclass. The two inflate overloads
 * differ only in whether the caller supplies the binding component. This abstract class declares
 * no flags or executeBindings, so rebind behaviour comes from the subclass.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class HomeScreenBaseBinding extends ViewDataBinding {

    /**
     * Every field is final and assigned once in the constructor, so each reference stays fixed for
     * the life of the binding. progressBar and listProgressBar are separate ProgressBars, and code
     * must pick the right one by name.
     */
    public final ProgressBar progressBar;
    public final AppBarLayout appBar;
    /**
     * headerImage, avatarImage and bannerImage are Fresco SimpleDraweeViews. They load images
     * through Fresco's pipeline, for example with setImageURI, rather than from a drawable set as
     * on a plain ImageView.
     */
    public final SimpleDraweeView headerImage;
    public final ConstraintLayout headerLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout relativeLayoutTop;
    public final LinearLayout linearLayoutTop;
    public final AppCompatImageView menuIcon;
    public final ConstraintLayout searchLayout;
    /**
     * Five ImageView icons in one run of the same type. Only the field name tells them apart, and
     * the constructor assigns them by position.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final SimpleDraweeView avatarImage;
    public final SimpleDraweeView bannerImage;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout linearLayoutBottom;
    public final RelativeLayout relativeLayoutBottom;
    public final ConstraintLayout footerLayout;
    public final ObvaToMediumTextView footerText;
    public final ConstraintLayout emptyStateLayout;
    public final ObvaToRegularTextView emptyStateText;
    /**
     * recyclerView and listRecyclerView live in the same layout and share a type. Each needs its
     * own adapter and layout manager before it shows any items.
     */
    public final RecyclerView recyclerView;
    public final ImageView emptyStateIcon;
    /**
     * A FragmentContainerView holds fragments added through a FragmentManager; the binding only
     * keeps the reference.
     */
    public final FragmentContainerView fragmentContainer;
    public final ObvaToMediumTextView sectionTitleText;
    public final ObvaToMediumTextView sectionSubtitleText;
    public final ObvaToRegularTextView sectionBodyText;
    public final ConstraintLayout listLayout;
    public final RecyclerView listRecyclerView;
    public final LinearLayout listContainer;
    public final ConstraintLayout listFooterLayout;
    public final ProgressBar listProgressBar;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The binding itself does not start or stop the shimmer on these three layouts; that is left
     * to the code that holds it.
     */
    public final ShimmerFrameLayout firstShimmerLayout;
    public final ShimmerFrameLayout secondShimmerLayout;
    public final ShimmerFrameLayout thirdShimmerLayout;
    /**
     * These six fields are bindings, not views. ActionBarBinding and ToolbarBinding objects expose
     * their own fields for the views inside each section, so callers reach those views one level
     * deeper.
     */
    public final ActionBarBinding firstSectionHeader;
    public final ToolbarBinding firstSectionBody;
    public final ActionBarBinding secondSectionHeader;
    public final ToolbarBinding secondSectionBody;
    public final ActionBarBinding thirdSectionHeader;
    public final ToolbarBinding thirdSectionBody;
    /**
     * SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called, so
     * whoever starts a refresh must also end it.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final ObvaToBoldTextView headerTitleText;
    public final ObvaToMediumTextView statusText;
    public final ObvaToMediumTextView timeText;
    public final ObvaToMediumTextView dateText;
    public final ObvaToMediumTextView nameText;
    public final ObvaToMediumTextView countText;
    public final ObvaToMediumTextView priceText;
    public final ObvaToMediumTextView ratingText;
    public final ObvaToMediumTextView detailText;
    public final ObvaToRegularTextView captionOne;
    public final ObvaToRegularTextView captionTwo;
    public final ObvaToRegularTextView captionThree;
    public final ObvaToMediumTextView actionText;
    public final ObvaToBoldTextView footerHeadingText;

    /**
     * Parameters are positional, and many share a type. Examples are the five ImageView icons and
     * the long run of ObvaToMediumTextView parameters. A swap among them compiles and silently
     * binds the wrong view, so keep this order in step with the field list and every subclass
     * call.
     */
    public HomeScreenBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ProgressBar progressBar
            , AppBarLayout appBar
            , SimpleDraweeView headerImage
            , ConstraintLayout headerLayout
            , CollapsingToolbarLayout collapsingToolbar
            , ConstraintLayout contentLayout
            , RelativeLayout relativeLayoutTop
            , LinearLayout linearLayoutTop
            , AppCompatImageView menuIcon
            , ConstraintLayout searchLayout
            , ImageView iconOne
            , ImageView iconTwo
            , ImageView iconThree
            , ImageView iconFour
            , ImageView iconFive
            , SimpleDraweeView avatarImage
            , SimpleDraweeView bannerImage
            , ConstraintLayout bottomLayout
            , LinearLayout linearLayoutBottom
            , RelativeLayout relativeLayoutBottom
            , ConstraintLayout footerLayout
            , ObvaToMediumTextView footerText
            , ConstraintLayout emptyStateLayout
            , ObvaToRegularTextView emptyStateText
            , RecyclerView recyclerView
            , ImageView emptyStateIcon
            , FragmentContainerView fragmentContainer
            , ObvaToMediumTextView sectionTitleText
            , ObvaToMediumTextView sectionSubtitleText
            , ObvaToRegularTextView sectionBodyText
            , ConstraintLayout listLayout
            , RecyclerView listRecyclerView
            , LinearLayout listContainer
            , ConstraintLayout listFooterLayout
            , ProgressBar listProgressBar
            , CoordinatorLayout coordinatorLayout
            , ShimmerFrameLayout firstShimmerLayout
            , ShimmerFrameLayout secondShimmerLayout
            , ShimmerFrameLayout thirdShimmerLayout
            , ActionBarBinding firstSectionHeader
            , ToolbarBinding firstSectionBody
            , ActionBarBinding secondSectionHeader
            , ToolbarBinding secondSectionBody
            , ActionBarBinding thirdSectionHeader
            , ToolbarBinding thirdSectionBody
            , SwipeRefreshLayout swipeRefreshLayout
            , Toolbar toolbar
            , ObvaToBoldTextView headerTitleText
            , ObvaToMediumTextView statusText
            , ObvaToMediumTextView timeText
            , ObvaToMediumTextView dateText
            , ObvaToMediumTextView nameText
            , ObvaToMediumTextView countText
            , ObvaToMediumTextView priceText
            , ObvaToMediumTextView ratingText
            , ObvaToMediumTextView detailText
            , ObvaToRegularTextView captionOne
            , ObvaToRegularTextView captionTwo
            , ObvaToRegularTextView captionThree
            , ObvaToMediumTextView actionText
            , ObvaToBoldTextView footerHeadingText
    ) {
        // localFieldCount is passed through unchanged and sizes ViewDataBinding's table of
        // observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.headerLayout = headerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.relativeLayoutTop = relativeLayoutTop;
        this.linearLayoutTop = linearLayoutTop;
        this.menuIcon = menuIcon;
        this.searchLayout = searchLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.bottomLayout = bottomLayout;
        this.linearLayoutBottom = linearLayoutBottom;
        this.relativeLayoutBottom = relativeLayoutBottom;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.emptyStateLayout = emptyStateLayout;
        this.emptyStateText = emptyStateText;
        this.recyclerView = recyclerView;
        this.emptyStateIcon = emptyStateIcon;
        this.fragmentContainer = fragmentContainer;
        this.sectionTitleText = sectionTitleText;
        this.sectionSubtitleText = sectionSubtitleText;
        this.sectionBodyText = sectionBodyText;
        this.listLayout = listLayout;
        this.listRecyclerView = listRecyclerView;
        this.listContainer = listContainer;
        this.listFooterLayout = listFooterLayout;
        this.listProgressBar = listProgressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.firstShimmerLayout = firstShimmerLayout;
        this.secondShimmerLayout = secondShimmerLayout;
        this.thirdShimmerLayout = thirdShimmerLayout;
        this.firstSectionHeader = firstSectionHeader;
        this.firstSectionBody = firstSectionBody;
        this.secondSectionHeader = secondSectionHeader;
        this.secondSectionBody = secondSectionBody;
        this.thirdSectionHeader = thirdSectionHeader;
        this.thirdSectionBody = thirdSectionBody;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.headerTitleText = headerTitleText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.countText = countText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.detailText = detailText;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.actionText = actionText;
        this.footerHeadingText = footerHeadingText;
    }

    /**
     * Supplies DataBindingUtil.getDefaultComponent(). With attachToRoot false, a non-null root
     * only provides layout params and the caller adds the view itself, as in a fragment's
     * onCreateView.
     */
    public static HomeScreenBaseBinding inflate(
            LayoutInflater inflater
            , ViewGroup root
            , boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeScreenBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal builds the binding for resources.LayoutIds.homeScreen, and the cast
        // throws ClassCastException if that binding is not a HomeScreenBaseBinding. The inflated
        // view is added to root only when attachToRoot is true and root is non-null.
        return (HomeScreenBaseBinding) ViewDataBinding
                .inflateInternal(inflater, resources.LayoutIds.homeScreen, root, attachToRoot, bindingComponent);
    }
}
