/*
 * Binds the media item layout: views are located once, handed to the base class fields, and on
 * rebind the title and duration texts get the primary theme text color. pendingDirtyFlags holds a
 * single dirty bit under this object's lock, set by invalidateAll, checked by hasPendingBindings
 * and consumed by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.res2.ViewIds2;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public class MediaItemBindingImpl extends MediaItemBinding {

    /**
     * Six ids fill slots 3 to 8 of the views array; slots 0 to 2, the root, duration and title,
     * are found by binding tags instead.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds2.mediaDivider, 3);
        viewIdMap.put(ViewIds2.mediaInfoLayout, 4);
        viewIdMap.put(ViewIds2.mediaBadgeImage, 5);
        viewIdMap.put(ViewIds2.mediaSelectionView, 6);
        viewIdMap.put(ViewIds2.mediaContainer, 7);
        viewIdMap.put(ViewIds2.mediaThumbnail, 8);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 1.
     */
    public long pendingDirtyFlags = -1;

    public MediaItemBindingImpl(DataBindingComponent componentRef, View rootView) {
        // 9 is the views array size, covering slots 0 through 8.
        this(componentRef, rootView,
                ViewDataBinding.mapBindings(componentRef, rootView, 9, null, viewIdMap));
    }

    public MediaItemBindingImpl(DataBindingComponent componentRef, View rootView, Object[] views) {
        super(componentRef, rootView, 0,
                (ImageView) views[8],
                (ConstraintLayout) views[7],
                (ConstraintLayout) views[4],
                (ObvaToMediumTextView) views[2],
                (ImageView) views[5],
                (ObvaToMediumTextView) views[1],
                (View) views[3],
                (View) views[6]);
        // Clears the binding tags on the three tag-located views: title, root and duration.
        this.titleText.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.durationText.setTag(null);
        setRootTag(rootView);
        // Triggers the first color pass through requestRebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Taking and zeroing the flags together keeps a concurrent invalidateAll from being
        // cleared unseen.
        synchronized (this) {
            flags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }
        // Both texts use applyPrimaryTextColor, each call passing 1; no secondary or inactive
        // color is set in this layout.
        if ((flags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColor(titleText, 1);
            ThemeColorsKt.applyPrimaryTextColor(durationText, 1);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
