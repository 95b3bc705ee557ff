/*
 * Builds ShimmerListBinding3 from an 8-slot array produced by mapBindings. Slots 2, 3 and 4 hold
 * the included section views, each wrapped with SectionBinding.bind when present. Slots 5 to 7 are
 * the list, the shimmer and the footer text. Slots 0 and 1 are ConstraintLayouts whose tags are
 * cleared. Nothing is styled or bound to variables, so the dirty flag only tracks whether a pass
 * has run.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.res.ViewIds;

public class ShimmerListBindingImpl extends ShimmerListBinding3 {

    /**
     * ViewIds.infoText maps to slot 7 here and to slot 29 in the feed screen binding. Each map
     * belongs to its own class, so the same id can hold different slots.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.firstItem, 2);
        sViewsWithIds.put(ViewIds.thirdItem, 3);
        sViewsWithIds.put(ViewIds.secondItem, 4);
        sViewsWithIds.put(ViewIds.itemRecycler, 5);
        sViewsWithIds.put(ViewIds.shimmerView, 6); // shimmerView
        sViewsWithIds.put(ViewIds.infoText, 7); // footerText
    }

    public ShimmerListBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 8 must stay above the largest mapped slot, 7.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, sViewsWithIds));
    }

    public ShimmerListBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                   Object[] _children) {
        // Slot order differs from field order: secondItem comes from slot 4 and thirdItem from
        // slot 3, matching the id map. Any reordering must keep the map and these arguments in
        // step.
        super(_bindingComponent, _root, 0,
                (ShimmerFrameLayout) _children[6],
                _children[2] != null ? SectionBinding.bind((View) _children[2]) : null,
                _children[4] != null ? SectionBinding.bind((View) _children[4]) : null,
                _children[3] != null ? SectionBinding.bind((View) _children[3]) : null,
                (RecyclerView) _children[5],
                (ObvaToRegularTextView) _children[7]);
        ((ConstraintLayout) _children[0]).setTag(null);
        ((ConstraintLayout) _children[1]).setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Clears the flag without applying anything.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
