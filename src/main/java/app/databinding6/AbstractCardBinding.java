/*
 * Declares the views of a card layout and static factories that inflate that layout into a binding
 * of this type. The three-argument inflate supplies the default binding component. The
 * four-argument form passes the layout id to the library's inflateInternal and casts the result. A
 * concrete subclass supplies the twelve views through the constructor, which stores them once the
 * ViewDataBinding base is built.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public static AbstractCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil.getDefaultComponent returns, which is null unless a
        // default component was installed earlier.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates profileresources.LayoutIds.profileIgVideoItem; the cast succeeds only if the
        // binding registered for that layout extends this class, otherwise a ClassCastException is
        // thrown here.
        return (AbstractCardBinding)inflateInternal(inflater, profileresources.LayoutIds.profileIgVideoItem, root, attachToRoot, component);
    }

    /**
     * Each argument goes unchanged into the field of the same name, so subclasses must pass views
     * in this exact order; same-typed parameters such as title, subtitle and footer can be
     * exchanged without any compile error.
     */
    public AbstractCardBinding(Object bindingComponent, View root, int localFields, SimpleDraweeView photo,
                               ImageView icon, SimpleDraweeView banner, ConstraintLayout container,
                               ConstraintLayout content, ImageView badge, ObvaToRegularTextView title,
                               CardView card, ImageView star, ImageView arrow, ObvaToRegularTextView subtitle, ObvaToRegularTextView footer) {
        super(bindingComponent, root, localFields);
        this.photo = photo;
        this.icon = icon;
        this.banner = banner;
        this.container = container;
        this.content = content;
        this.badge = badge;
        this.title = title;
        this.card = card;
        this.star = star;
        this.arrow = arrow;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    /**
     * Assigned only in the constructor and read directly by callers; a null passed in stays null
     * for the life of the binding.
     */
    public final SimpleDraweeView photo;
    public final ImageView icon;
    public final SimpleDraweeView banner;
    public final ConstraintLayout container;
    public final ConstraintLayout content;
    public final ImageView badge;
    public final ObvaToRegularTextView title;
    public final CardView card;
    public final ImageView star;
    public final ImageView arrow;
    public final ObvaToRegularTextView subtitle;
    public final ObvaToRegularTextView footer;
}
