/*
 * Exposes the views of the card_item layout under one abstract type that serves two different view
 * sets. One constructor fills eleven fields for a card with cover image, photo, avatar and options
 * menu, the other fills nine fields for a card with icon, avatar view, badge and name text, and
 * each sets the other set's fields to null. Subclasses pick a constructor by the argument types
 * they pass, so which fields hold views depends on the concrete subclass. Four static inflate
 * overloads create a binding from card_item; those without a component use DataBindingUtil's
 * default, and those without a root inflate detached.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import resources.LayoutIds;

public abstract class CardItemBinding extends ViewDataBinding {

    /**
     * Only cardView and titleText are set by both constructors; every other field below is filled
     * by one constructor and left null by the other.
     */
    @NonNull
    public final SimpleDraweeView avatar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final ImageView endImage;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ConstraintLayout moreInfoLayout;
    @NonNull
    public final AppCompatImageView optionsMenuImage;
    @NonNull
    public final ObvaToRegularTextView subtitleText;
    @NonNull
    public final ObvaToRegularTextView titleText;
    @NonNull
    public final SimpleDraweeView photo;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatImageView badgeView;
    @NonNull
    public final ObvaToBoldTextView nameText;
    
    /**
     * Builds the cover-image variant: stores the eleven views passed in and sets the seven fields
     * that only the other constructor fills, iconView through nameText, to null.
     */
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            CardView cardView, AppCompatImageView coverImage, SimpleDraweeView photo,
            SimpleDraweeView avatar, AppCompatImageView icon, ImageView endImage,
            ConstraintLayout mainLayout, ConstraintLayout moreInfoLayout,
            AppCompatImageView optionsMenuImage, ObvaToRegularTextView titleText,
            ObvaToRegularTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.photo = photo;
        this.avatar = avatar;
        this.icon = icon;
        this.endImage = endImage;
        this.mainLayout = mainLayout;
        this.moreInfoLayout = moreInfoLayout;
        this.optionsMenuImage = optionsMenuImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = null;
        this.avatarView = null;
        this.containerLayout = null;
        this.contentLayout = null;
        this.footerLayout = null;
        this.badgeView = null;
        this.nameText = null;
    }

    /**
     * Builds the badge variant; its fourth parameter is an AppCompatImageView where the first
     * constructor has a CardView, which is how Java tells the two overloads apart. The nine fields
     * only the first constructor fills are set to null, so reading coverImage, photo or
     * subtitleText on such an instance gives null.
     */
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView iconView, SimpleDraweeView avatarView, CardView cardView,
                              ConstraintLayout containerLayout, ConstraintLayout contentLayout,
                              ConstraintLayout footerLayout, AppCompatImageView badgeView, ObvaToRegularTextView titleText,
                              ObvaToBoldTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.nameText = nameText;
        this.coverImage = null;
        this.photo = null;
        this.avatar = null;
        this.icon = null;
        this.endImage = null;
        this.mainLayout = null;
        this.moreInfoLayout = null;
        this.optionsMenuImage = null;
        this.subtitleText = null;
    }
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.card_item, null, false, component);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; when false, root only
        // informs LayoutInflater's layout params and the view stays detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the generic result of inflateInternal to
        // CardItemBinding for the card_item layout id.
        return ViewDataBinding.<CardItemBinding>inflateInternal(inflater, LayoutIds.card_item, root, attachToRoot, component);
    }
}
