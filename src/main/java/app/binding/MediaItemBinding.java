/*
 * Exposes the media item layout's views as public final fields and inflates that layout through
 * the data binding library. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutIds.mediaItem, which creates the concrete binding whose constructor fills these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public abstract class MediaItemBinding extends ViewDataBinding {

    public final ImageView thumbnailImage;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout infoLayout;
    public final ObvaToMediumTextView titleText;
    public final ImageView badgeImage;
    public final ObvaToMediumTextView durationText;
    public final View dividerView;
    public final View selectionView;

    /**
     * Stores each view once; container becomes rootLayout and selection becomes selectionView,
     * while dividerView and selectionView are typed only as View.
     */
    public MediaItemBinding(Object component, View root, int fields,
                               ImageView thumb, ConstraintLayout container,
                               ConstraintLayout info, ObvaToMediumTextView title,
                               ImageView badge, ObvaToMediumTextView duration,
                               View divider, View selection) {
        super(component, root, fields);
        this.thumbnailImage = thumb;
        this.rootLayout = container;
        this.infoLayout = info;
        this.titleText = title;
        badgeImage = badge;
        durationText = duration;
        dividerView = divider;
        selectionView = selection;
    }

    /**
     * Delegates using DataBindingUtil's default component.
     */
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attach, Object component) {
        // When attach is true the inflated root is also added to parent; the cast assumes this
        // layout id is bound to this class.
        return (MediaItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mediaItem, parent, attach, component);
    }
}
