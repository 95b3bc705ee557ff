/*
 * Exposes two icons, a label and a photo of a profile header layout as final, non-null fields
 * assigned once at construction.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final ObvaToRegularTextView label;

    @NonNull
    public final SimpleDraweeView photo;

    /**
     * iconOne and iconTwo share a type, so a subclass that swaps their positions still compiles
     * but binds each field to the other view.
     */
    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatImageView iconOne,
                                   AppCompatImageView iconTwo,
                                   ObvaToRegularTextView label,
                                   SimpleDraweeView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.label = label;
        this.photo = photo;
    }
}
