/*
 * Gives typed access to the image and photo views of the item photo layout and offers static
 * inflate helpers that build it from LayoutIds.itemPhoto.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.LayoutIds;

public abstract class ItemPhotoBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final SimpleDraweeView photo;

    public ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView image,
                               SimpleDraweeView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.photo = photo;
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component, then defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object defaultBinding) {
        // inflateInternal inflates LayoutIds.itemPhoto, passing root and attachToRoot to the
        // LayoutInflater as a plain inflate call would. It returns the binding created for that
        // layout, typed as ItemPhotoBinding by the return type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.itemPhoto, root, attachToRoot, defaultBinding);
    }
}
