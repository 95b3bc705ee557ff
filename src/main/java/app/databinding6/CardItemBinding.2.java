package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import resources.LayoutIds;

/**
 * Base for the card item layout binding. It exposes nine views as final fields.
 */
public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatImageView badgeView;
    @NonNull
    public final ObvaToRegularTextView titleText;
    @NonNull
    public final ObvaToBoldTextView nameText;

    /**
     * Subclasses must pass views in exactly this order. Several arguments share the types
     * ConstraintLayout and AppCompatImageView, so a swap among them still compiles and only shows
     * up at run time.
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
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the card item layout and returns the binding created for it.
        return ViewDataBinding.<CardItemBinding>inflateInternal(inflater, LayoutIds.cardItem, root, attachToRoot, component);
    }

}
