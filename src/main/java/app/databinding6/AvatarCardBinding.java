/*
 * Holds typed references to the five views of the avatar_card layout (an icon image, a
 * SimpleDraweeView photo and three text views) on top of the androidx ViewDataBinding base, and
 * creates instances by inflating that layout. The three-argument inflate supplies
 * DataBindingUtil's default component and forwards to the four-argument form, which passes the
 * layout id to ViewDataBinding.inflateInternal; concrete subclasses find the views and hand them
 * to the constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class AvatarCardBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final SimpleDraweeView photo;
    @NonNull
    public final ObvaToRegularTextView subtitleText;
    @NonNull
    public final ObvaToRegularTextView titleText;
    @NonNull
    public final ObvaToRegularTextView footerText;
    
    /**
     * Subclasses pass views already located in the inflated tree, and this constructor only stores
     * them, so each field is exactly the view passed at its position; the three text views share a
     * type, so a swapped order would still compile.
     */
    public AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            AppCompatImageView iconImage, SimpleDraweeView photo,
            ObvaToRegularTextView subtitleText, ObvaToRegularTextView titleText,
            ObvaToRegularTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.photo = photo;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
    }
    @NonNull
    public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.avatar_card, root, attachToRoot, component);
    }
}
