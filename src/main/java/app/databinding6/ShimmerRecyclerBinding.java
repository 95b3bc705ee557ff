/*
 * Concrete binding for a list layout with a shimmer loading state: it maps eleven slots, passes a
 * RecyclerView, a text view, a content layout, a ShimmerFrameLayout and up to four ToolbarBinding
 * placeholders to AbstractListBinding, and keeps a ProgressBar of its own. Each binding pass
 * applies a progress tint to that bar. invalidateAll, hasPendingBindings and executeBindings share
 * the one-bit mDirtyFlags under the object's lock.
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

public class ShimmerRecyclerBinding extends AbstractListBinding {
    /**
     * Slots 3 to 10 are matched by view id; slots 0 to 2 are not listed and are filled from
     * binding tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(resources.ViewIds.listPlaceholderOne, 3);
        sViewsWithIds.put(resources.ViewIds.listPlaceholderTwo, 4);
        sViewsWithIds.put(resources.ViewIds.listPlaceholderThree, 5);
        sViewsWithIds.put(resources.ViewIds.listPlaceholderFour, 6);
        sViewsWithIds.put(resources.ViewIds.listRecyclerView, 7);
        sViewsWithIds.put(resources.ViewIds.listText, 8);
        sViewsWithIds.put(resources.ViewIds.contentLayout, 9);
        sViewsWithIds.put(resources.ViewIds.listShimmerLayout, 10);
    }
    /**
     * Starts as all ones so the binding counts as pending from the moment it exists; invalidateAll
     * in the constructor replaces it with 1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ProgressBar mboundView1;

    @SuppressWarnings("this-escape")
    public ShimmerRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public ShimmerRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A placeholder slot with no view yields null rather than a ToolbarBinding, so the
        // parent's placeholder bindings may be null.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[10]
            , (bindings[3] != null) ? ToolbarBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[4] != null) ? ToolbarBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[5] != null) ? ToolbarBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[6] != null) ? ToolbarBinding.bind((android.view.View) bindings[6]) : null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stored here because the parent has no field for it; it is the only view executeBindings
        // touches.
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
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
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyTabBarProgressTint(this.mboundView1, 1);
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
