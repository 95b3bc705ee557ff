/*
 * Abstract data-binding base for a product grid layout: it holds the views a concrete binding
 * fills in and lets callers inflate the layout through the data-binding runtime. The subclass that
 * inflateInternal returns supplies executeBindings and the other refresh methods;
 * ProductListItemBinding is one such subclass and applies theme colours to these fields.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.res.LayoutIds;

public abstract class ProductGridBinding extends ViewDataBinding {
    public final AppCompatImageView badgeView;
    public final ConstraintLayout container;
    public final ObvaToBoldTextView priceView;
    public final SimpleDraweeView imageView;
    public final ConstraintLayout infoContainer;
    public final ObvaToMediumTextView titleView;
    public final ConstraintLayout footerLayout;

    /**
     * localFieldCount is the number of observable slots the runtime tracks for the subclass;
     * ProductListItemBinding passes 0. The views are stored as given, so a null slot stays null.
     */
    public ProductGridBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout container, AppCompatImageView badgeView, ObvaToMediumTextView titleView, SimpleDraweeView imageView, ConstraintLayout infoContainer, ObvaToBoldTextView priceView, ConstraintLayout footerLayout) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.infoContainer = infoContainer;
        this.priceView = priceView;
        this.footerLayout = footerLayout;
    }

    @Deprecated
    public static ProductGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates LayoutIds.productGrid through the data-binding runtime and
        // returns the binding mapped to that layout; the cast fails if another binding type is
        // mapped there.
        return (ProductGridBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.productGrid, root, attachToRoot, component);
    }

    /**
     * Uses the default component registered with DataBindingUtil, which may be null when none was
     * set.
     */
    public static ProductGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
