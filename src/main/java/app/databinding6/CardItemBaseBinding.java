/*
 * Holds typed references to the card item layout's views so callers reach them without lookups,
 * and inflates that layout into a binding. A subclass passes each view in through the constructor,
 * which stores it in a public final field after handing bindingComponent, root and localFieldCount
 * to ViewDataBinding. Both inflate methods go through ViewDataBinding.inflateInternal, which
 * builds the binding subclass for resources.LayoutIds.cardItem and returns it cast to this type.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class CardItemBaseBinding extends ViewDataBinding {

    public final CardView cardView;
    public final AppCompatImageView primaryImage;
    public final AppCompatImageView secondaryImage;
    public final SimpleDraweeView avatarImage;
    public final AppCompatImageView thumbnailImage;
    public final SimpleDraweeView coverImage;
    public final AppCompatImageView badgeImage;
    public final ImageView iconImage;
    public final ObvaToMediumTextView titleText;
    public final ObvaToRegularTextView subtitleText;
    public final ObvaToMediumTextView captionText;

    /**
     * Arguments are positional, and several share a type, such as the AppCompatImageView and
     * ObvaToMediumTextView runs. A swapped argument still compiles but binds the wrong view, so
     * each subclass must pass views in exactly this order.
     */
    public CardItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CardView cardView
            , AppCompatImageView primaryImage
            , AppCompatImageView secondaryImage
            , SimpleDraweeView avatarImage
            , AppCompatImageView thumbnailImage
            , SimpleDraweeView coverImage
            , AppCompatImageView badgeImage
            , ImageView iconImage
            , ObvaToMediumTextView titleText
            , ObvaToRegularTextView subtitleText
            , ObvaToMediumTextView captionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    /**
     * Uses DataBindingUtil's default component and no parent, so the root's layout_ attributes are
     * not turned into layout params and the view is not attached; the caller must add it to a view
     * group.
     */
    public static CardItemBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardItemBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for resources.LayoutIds.cardItem
        // is not a CardItemBaseBinding.
        return (CardItemBaseBinding) ViewDataBinding
                .inflateInternal(inflater, resources.LayoutIds.cardItem, null, false, bindingComponent);
    }
}
