/*
 * Declares the view fields of a header layout with counters, action rows and icons, and stores
 * them from its constructor. FeedVerticalBindingImpl and FeedVerticalAltBindingImpl get an
 * instance from the included layout in their slot 13. They invalidate it with themselves and run
 * its pending bindings after their own. Beyond storing views it adds nothing to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final ConstraintLayout commentsLayout;
    public final ConstraintLayout donateLayout;
    public final SimpleDraweeView avatarImage;
    public final ConstraintLayout followLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout likesLayout;
    /**
     * commentsCount, countText and likesCount only reference text views; this binding sets no
     * values, so their text comes from the code using it.
     */
    public final ObvaToRegularTextView commentsCount;
    public final ObvaToRegularTextView countText;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView moreIcon;
    public final ObvaToRegularTextView donateText;
    public final ConstraintLayout reportLayout;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView savesIcon;
    public final ObvaToRegularTextView followText;
    public final ConstraintLayout savesLayout;
    public final ConstraintLayout shareLayout;
    public final AppCompatImageView tipIcon;
    public final ConstraintLayout sharesLayout;
    public final AppCompatImageView viewIcon;
    public final ConstraintLayout tipLayout;
    public final ConstraintLayout viewsLayout;
    public final AppCompatImageView shareIcon;
    public final ObvaToRegularTextView likesCount;

    /**
     * Takes 24 views in a fixed order, with runs of ConstraintLayout, AppCompatImageView and text
     * view arguments of the same type, so a wrong order still compiles and misplaces fields.
     */
    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout commentsLayout, ConstraintLayout donateLayout, SimpleDraweeView avatarImage,
      ConstraintLayout followLayout, ConstraintLayout headerLayout, ConstraintLayout likesLayout,
      ObvaToRegularTextView commentsCount, ObvaToRegularTextView countText,
      AppCompatImageView closeIcon, AppCompatImageView moreIcon,
      ObvaToRegularTextView donateText, ConstraintLayout reportLayout, ConstraintLayout rootLayout,
      AppCompatImageView savesIcon, ObvaToRegularTextView followText,
      ConstraintLayout savesLayout, ConstraintLayout shareLayout, AppCompatImageView tipIcon,
      ConstraintLayout sharesLayout, AppCompatImageView viewIcon, ConstraintLayout tipLayout,
      ConstraintLayout viewsLayout, AppCompatImageView shareIcon,
      ObvaToRegularTextView likesCount) {
        // _localFieldCount is handed to ViewDataBinding unchanged to size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and set once here; none is checked for null, so a missing view
        // stays null.
        this.commentsLayout = commentsLayout;
        this.donateLayout = donateLayout;
        this.avatarImage = avatarImage;
        this.followLayout = followLayout;
        this.headerLayout = headerLayout;
        this.likesLayout = likesLayout;
        this.commentsCount = commentsCount;
        this.countText = countText;
        this.closeIcon = closeIcon;
        this.moreIcon = moreIcon;
        this.donateText = donateText;
        this.reportLayout = reportLayout;
        this.rootLayout = rootLayout;
        this.savesIcon = savesIcon;
        this.followText = followText;
        this.savesLayout = savesLayout;
        this.shareLayout = shareLayout;
        this.tipIcon = tipIcon;
        this.sharesLayout = sharesLayout;
        this.viewIcon = viewIcon;
        this.tipLayout = tipLayout;
        this.viewsLayout = viewsLayout;
        this.shareIcon = shareIcon;
        this.likesCount = likesCount;
    }
}
