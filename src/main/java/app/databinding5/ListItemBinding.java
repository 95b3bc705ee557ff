/*
 * An abstract data-binding class for a list-item layout. It keeps final references to the close
 * button, icons, avatar, text views and root layout, which a subclass constructor passes in after
 * mapping them from the inflated hierarchy. The static inflate methods delegate to
 * ViewDataBinding.inflateInternal with the list-item layout id and cast the result, so the binding
 * class that data binding creates for that layout decides which subclass is returned.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.resources.ids.LayoutIds;

public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final ObvaToMediumTextView nameText;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ObvaToMediumTextView itemTitleText;
    @NonNull
    public final ObvaToRegularTextView subtitleText;
    @NonNull
    public final ObvaToMediumTextView actionText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
     * it. The view arguments are stored exactly as given.
     */
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView closeButton,
                              ImageView leftIcon, ImageView rightIcon, SimpleDraweeView avatarImage,
                              ObvaToMediumTextView nameText, ImageView badgeIcon,
                              ObvaToMediumTextView itemTitleText, ObvaToRegularTextView subtitleText,
                              ObvaToMediumTextView actionText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.badgeIcon = badgeIcon;
        this.itemTitleText = itemTitleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the component and forwards the parent and attach choice
        // unchanged.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The inflated root is attached to root only when attachToRoot is true. The cast requires
        // the binding created for this layout id to be a ListItemBinding subclass.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listItem, root, attachToRoot, _bindingComponent);
    }
}
