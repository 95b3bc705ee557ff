package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

/**
 * Base for the card item layout, with a card container, four images, a photo and avatar, two
 * layouts and two text views.
 */
public abstract class CardItemBinding extends ViewDataBinding {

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
    
    /**
     * Parameter order differs from field declaration order. Subclasses must follow it, because
     * several parameters share a type and a swap still compiles.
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
    }
    /**
     * Inflates with no parent and never attaches, so the caller must add the returned view; the
     * default binding component is used.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root is always null and attachToRoot always false on this path.
        return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.card_item, null, false, component);
    }
}
