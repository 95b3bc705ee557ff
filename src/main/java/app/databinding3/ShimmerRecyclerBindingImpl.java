/*
 * Maps the loading layout's views into the binding and keeps no view state to update. mapBindings
 * fills eight slots: slots 0 and 1 are tagged ConstraintLayouts, and slots 2 to 7 are found
 * through sViewsWithIds. Since no attribute is bound, executeBindings only clears the dirty bit
 * that invalidateAll sets, which is what makes hasPendingBindings turn false.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class ShimmerRecyclerBindingImpl extends ShimmerRecyclerBinding {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The second item section maps to slot 4 and the third to slot 3, and the constructor
        // reads them in that crossed order, so a change on one side needs the matching change on
        // the other.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.firstShimmerItem, 2);
        sViewsWithIds.put(ViewIds.thirdShimmerItem, 3);
        sViewsWithIds.put(ViewIds.secondShimmerItem, 4);
        sViewsWithIds.put(ViewIds.listContainer, 5);
        sViewsWithIds.put(ViewIds.listRecycler, 6);
        sViewsWithIds.put(ViewIds.listShimmer, 7);
    }

    public long mDirtyFlags = -1;

    public ShimmerRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ShimmerRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each section is bound through ItemSectionBinding.bind only when its slot is non-null, so
        // a layout without one yields a null field rather than a failure.
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , bindings[2] != null ? app.databinding3.ItemSectionBinding.bind((View) bindings[2]) : null
            , bindings[4] != null ? app.databinding3.ItemSectionBinding.bind((View) bindings[4]) : null
            , bindings[3] != null ? app.databinding3.ItemSectionBinding.bind((View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);

        // The tagged layouts at slots 0 and 1 have their markers cleared before this call; slot 1
        // is not kept in any field.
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
        synchronized (this) {
            mDirtyFlags = 0;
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
