/*
 * Finds the collapsing screen's views in an inflated tree and, on each rebind, applies default
 * theme text colors to five text views and a background tint to the cover image. The two-argument
 * constructor has ViewDataBinding.mapBindings fill a 23-slot array: tagged views go to their tag
 * index and the views listed in sViewsWithIds go to the mapped index. The second constructor then
 * casts those slots into the superclass fields. One dirty bit, set by invalidateAll, gates
 * executeBindings; with no variables or observables, nothing else sets it.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class CollapsingScreenBindingImpl extends CollapsingScreenBinding {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 8 to 10 and 12 to 22 come from this table; the others, including the included
        // layout at 11, come from binding tags. Each index must match the cast used for that slot
        // in the constructor, and the array size of 23 passed to mapBindings must stay above the
        // highest index, 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.headerSection, 8);
        sViewsWithIds.put(ViewIds.emptySection, 9);
        sViewsWithIds.put(ViewIds.footerSection, 10);
        sViewsWithIds.put(ViewIds.appBar, 12);
        sViewsWithIds.put(ViewIds.collapsingToolbar, 13);
        sViewsWithIds.put(ViewIds.menuIcon, 14);
        sViewsWithIds.put(ViewIds.toolbar, 15);
        sViewsWithIds.put(ViewIds.rightIcon, 16);
        sViewsWithIds.put(ViewIds.backButton, 17);
        sViewsWithIds.put(ViewIds.seekBar, 18);
        sViewsWithIds.put(ViewIds.contentLayout, 19);
        sViewsWithIds.put(ViewIds.shimmerLayout, 20);
        sViewsWithIds.put(ViewIds.recyclerView, 21);
        sViewsWithIds.put(ViewIds.leftIcon, 22);
    }

    /**
     * Begins as -1, with all bits set, but the constructor's invalidateAll replaces it with 1
     * before any rebind, and only bit 0x1 is ever tested.
     */
    public long mDirtyFlags = -1;

    public CollapsingScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    public CollapsingScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass constructor order, not the field order. The header,
        // footer and empty sections are built from slots 8, 10 and 9 and become null when
        // mapBindings found no view there.
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[5]
            , (AppCompatImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (SeekBar) bindings[18]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[20]
            , (LinearLayout) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[7]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[16]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (AppCompatImageView) bindings[14]
            , bindings[8] != null ? app.databinding4.DualFooterBinding.bind((View) bindings[8]) : null
            , bindings[10] != null ? app.databinding4.DualFooterBinding.bind((View) bindings[10]) : null
            , bindings[9] != null ? app.databinding4.DualFooterBinding.bind((View) bindings[9]) : null
            );

        // Every tagged view in slots 0 to 7 has its marker tag cleared, including the root
        // CoordinatorLayout at 0 and the ConstraintLayout at 6, which no field keeps.
        this.badgeText.setTag(null);
        this.captionText.setTag(null);
        this.coverImage.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[6]).setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // the included layout at index 11 is bound but not kept
        if (bindings[11] != null) {
            app.databinding4.DualFooterBinding.bind((View) bindings[11]);
        }

        // setRootTag registers this binding on the root so DataBindingUtil.getBinding can find it;
        // invalidateAll then schedules the first executeBindings through requestRebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. An invalidateAll that arrives while the
        // colors are being applied therefore sets a new bit and triggers another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.bindingadapters.ThemeColorsKt.applyDefaultTextColor(this.badgeText, 1);
            app.bindingadapters.ThemeColorsKt.applyDefaultTextColorAlt(this.captionText, 1);
            app.bindings.ThemeColorBinder.setDefaultBackgroundTint(this.coverImage, 1);
            app.bindingadapters.ThemeColorsKt.applyDefaultTextColor(this.nameText, 1);
            app.bindingadapters.ThemeColorsKt.applyDefaultTextColor(this.subtitleText, 1);
            app.bindingadapters.ThemeColorsKt.applyDefaultTextColor(this.titleText, 1);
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
