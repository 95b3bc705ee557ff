/*
 * Declares the views of a profile item (two drawee images, four image views and two text views)
 * and factories that inflate profileresources.LayoutIds.profileTimelineVideoItem into this binding
 * type. The plain inflate adds the default component, and the overload calls inflateInternal and
 * casts. Subclasses pass the eight views to the constructor, which stores each in a final field.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class AbstractProfileBinding extends ViewDataBinding {

    public static AbstractProfileBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes along DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractProfileBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // If the layout's registered binding is not an AbstractProfileBinding, the cast throws
        // ClassCastException.
        return (AbstractProfileBinding)inflateInternal(inflater, profileresources.LayoutIds.profileTimelineVideoItem, root, attachToRoot, component);
    }

    /**
     * Views are stored strictly in parameter order; badge, thumb, star and arrow are all
     * ImageView, so any mix-up among them compiles.
     */
    public AbstractProfileBinding(Object bindingComponent, View root, int localFields, SimpleDraweeView photo, 
                                ImageView badge, SimpleDraweeView cover, ImageView thumb,
                                ObvaToRegularTextView heading, ImageView star, ImageView arrow, ObvaToRegularTextView subtitle) {
        super(bindingComponent, root, localFields);
        this.photo = photo;
        this.badge = badge;
        this.cover = cover;
        this.thumb = thumb;
        this.heading = heading;
        this.star = star;
        this.arrow = arrow;
        this.subtitle = subtitle;
    }

    /**
     * Public final references, written only by the constructor.
     */
    public final SimpleDraweeView photo;
    public final ImageView badge;
    public final SimpleDraweeView cover;
    public final ImageView thumb;
    public final ObvaToRegularTextView heading;
    public final ImageView star;
    public final ImageView arrow;
    public final ObvaToRegularTextView subtitle;
}
