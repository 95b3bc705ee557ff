/*
 * Concrete binding for a grid layout with a shimmer loading state: it maps sixteen slots, builds a
 * TabRowBinding for each of six placeholder views that exists, and passes those with a
 * RecyclerView, layouts, a title text and a ShimmerFrameLayout to AbstractGridBinding. It keeps a
 * ProgressBar of its own, and each binding pass applies a progress tint to it and the primary text
 * colour to the title. The one-bit mDirtyFlags links invalidateAll, hasPendingBindings and
 * executeBindings as in the other bindings here.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;

public class MediumTextShimmerBinding extends AbstractGridBinding {
    /**
     * Slots 4 to 9 and 11 to 15 are found by view id; slots 0 to 3 are not listed and come from
     * binding tags, so those four views have their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(resources.ViewIds.gridPlaceholderOne, 4);
        sViewsWithIds.put(resources.ViewIds.gridPlaceholderTwo, 5);
        sViewsWithIds.put(resources.ViewIds.gridPlaceholderThree, 6);
        sViewsWithIds.put(resources.ViewIds.gridPlaceholderFour, 7);
        sViewsWithIds.put(resources.ViewIds.gridPlaceholderFive, 8);
        sViewsWithIds.put(resources.ViewIds.gridPlaceholderSix, 9);
        sViewsWithIds.put(resources.ViewIds.parentLayout, 11);
        sViewsWithIds.put(resources.ViewIds.mainLayout, 12);
        sViewsWithIds.put(resources.ViewIds.gridRecyclerView, 13);
        sViewsWithIds.put(resources.ViewIds.contentLayout, 14);
        sViewsWithIds.put(resources.ViewIds.gridShimmerLayout, 15);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ProgressBar mboundView1;

    @SuppressWarnings("this-escape")
    public MediumTextShimmerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array, indices 0 to 15, which the next constructor casts and
        // binds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public MediumTextShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A placeholder slot is null when no view was found for it; then null is passed instead of
        // calling TabRowBinding.bind, so the parent can receive up to six null placeholder
        // bindings.
        super(bindingComponent, root, 0
            , (bindings[4] != null) ? TabRowBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[5] != null) ? TabRowBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[6] != null) ? TabRowBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[7] != null) ? TabRowBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[8] != null) ? TabRowBinding.bind((android.view.View) bindings[8]) : null
            , (bindings[9] != null) ? TabRowBinding.bind((android.view.View) bindings[9]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The progress bar has no field in the parent, so this class stores it; executeBindings is
        // the only place that tints it.
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        if (bindings[10] != null) {
            TabRowBinding.bind((android.view.View) bindings[10]);
        }
        // title is the parent's field filled from slot 3, which was found by tag and so needs its
        // tag cleared like slots 0 to 2.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The tint and colour are applied only when the copied flags have bit 0 set, which happens
        // once after construction and again after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyTabBarProgressTint(this.mboundView1, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.title, 1);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
