/*
 * Exposes the icon, label and photo views of an item card layout as final fields, set once by the
 * subclass through the constructor.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ItemCardBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ObvaToRegularTextView label;

    @NonNull
    public final SimpleDraweeView photo;

    /**
     * Arguments are taken by position: the first three go to ViewDataBinding, and the rest fill
     * the fields of matching name.
     */
    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView icon,
                              ObvaToRegularTextView label,
                              SimpleDraweeView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.photo = photo;
    }
}
