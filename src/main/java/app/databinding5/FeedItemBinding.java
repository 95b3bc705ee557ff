/*
 * Declares the view fields of the feed item layout and the entry points that inflate it.
 * CardItemBindingImpl2 fills these fields from its slot array. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the feed_item layout id. The three-argument form only adds
 * the default binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import app.resources.ids.LayoutIds;

public abstract class FeedItemBinding extends ViewDataBinding {
    public final ConstraintLayout actionsLayout;
    public final ConstraintLayout countLayout;
    public final ImageView avatarImage;
    public final ObvaToMediumTextView nameText;
    public final ImageView moreIcon;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout optionsLayout;
    public final ObvaToMediumTextView countText;
    public final View divider;
    public final View separator;

    /**
     * Stores the ten views in argument order; the fields are final, so the set of views is fixed
     * for the binding's lifetime.
     */
    public FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionsLayout, ConstraintLayout countLayout, ImageView avatarImage,
      ObvaToMediumTextView nameText, ImageView moreIcon, ConstraintLayout footerLayout,
      ConstraintLayout optionsLayout, ObvaToMediumTextView countText, View divider,
      View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsLayout = actionsLayout;
        this.countLayout = countLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.moreIcon = moreIcon;
        this.footerLayout = footerLayout;
        this.optionsLayout = optionsLayout;
        this.countText = countText;
        this.divider = divider;
        this.separator = separator;
    }

    /**
     * Passes whatever DataBindingUtil reports as the default component, which is null when none
     * has been set.
     */
    public static FeedItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates feed_item into root, attaching it only when attachToRoot is true, and returns
        // the binding the data binding library pairs with that layout.
        return ViewDataBinding.<FeedItemBinding>inflateInternal(inflater, LayoutIds.feed_item, root, attachToRoot, component);
    }
}
