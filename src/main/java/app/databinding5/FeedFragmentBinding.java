/*
 * Holds direct references to the views of the feed screen layout, so callers reach them without
 * lookups. Its only code is the constructor. The constructor passes the component, root and local
 * field count to ViewDataBinding and stores each view argument in the final field of the same
 * name. Tabs, pager, following list, empty state, loading bar and profile image are all exposed as
 * they are, and the class adds no binding logic of its own.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.material.tabs.TabLayout;

public abstract class FeedFragmentBinding extends ViewDataBinding {
    /**
     * Every field is final and set once in the constructor; a null argument stays null for the
     * binding's lifetime, since nothing reassigns it.
     */
    public final ConstraintLayout emptyView;
    public final ImageView backIcon;
    public final ImageView followIcon;
    public final ImageView followedIcon;
    public final ImageView forYouIcon;
    public final View divider;
    public final ImageView friendsIcon;
    public final SimpleDraweeView profileImage;
    public final ConstraintLayout followingView;
    /**
     * followingList and viewPager are only referenced here; the binding sets no adapter on either.
     */
    public final RecyclerView followingList;
    public final ViewPager2 viewPager;
    public final ObvaToRegularTextView emptySubtitleText;
    public final ConstraintLayout forYouView;
    public final ObvaToMediumTextView followBadge;
    /**
     * Kept beside viewPager, but the constructor only stores both, so any linking of tabs to pages
     * is done by the code using this binding.
     */
    public final TabLayout tabLayout;
    public final ProgressBar loadingBar;
    public final ObvaToRegularTextView followingText;
    public final ObvaToRegularTextView forYouText;
    public final ObvaToRegularTextView friendsText;
    public final ObvaToRegularTextView titleText;
    public final ObvaToRegularTextView subtitleText;
    public final ObvaToRegularTextView descriptionText;
    public final ObvaToRegularTextView statusText;

    /**
     * Parameters are positional. Five ImageViews in a row and eight ObvaToRegularTextViews share
     * types, so swapping two still compiles but points a field at the wrong view.
     */
    public FeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emptyView, ImageView backIcon, ImageView followIcon,
      ImageView followedIcon, ImageView forYouIcon, View divider, ImageView friendsIcon,
      SimpleDraweeView profileImage, ConstraintLayout followingView, RecyclerView followingList,
      ViewPager2 viewPager, ObvaToRegularTextView emptySubtitleText, ConstraintLayout forYouView,
      ObvaToMediumTextView followBadge, TabLayout tabLayout, ProgressBar loadingBar,
      ObvaToRegularTextView followingText, ObvaToRegularTextView forYouText,
      ObvaToRegularTextView friendsText, ObvaToRegularTextView titleText,
      ObvaToRegularTextView subtitleText, ObvaToRegularTextView descriptionText,
      ObvaToRegularTextView statusText) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the value is
        // chosen by the subclass that calls this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter order one for one, so reordering the parameter list has
        // to be matched here and in every caller.
        this.emptyView = emptyView;
        this.backIcon = backIcon;
        this.followIcon = followIcon;
        this.followedIcon = followedIcon;
        this.forYouIcon = forYouIcon;
        this.divider = divider;
        this.friendsIcon = friendsIcon;
        this.profileImage = profileImage;
        this.followingView = followingView;
        this.followingList = followingList;
        this.viewPager = viewPager;
        this.emptySubtitleText = emptySubtitleText;
        this.forYouView = forYouView;
        this.followBadge = followBadge;
        this.tabLayout = tabLayout;
        this.loadingBar = loadingBar;
        this.followingText = followingText;
        this.forYouText = forYouText;
        this.friendsText = friendsText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
    }
}
