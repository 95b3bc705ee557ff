/*
 * Concrete binding for the swipe-list layout, which carries no expressions: it maps view ids to
 * slots, resolves the views once, and then only tracks a dirty flag. The two-argument constructor
 * walks the view tree with mapBindings into an array of eight slots, and the three-argument
 * constructor casts each slot into the base-class fields, wrapping slot 1 as an
 * IncludedFeedBinding. invalidateAll marks the binding dirty and schedules a rebind, and
 * executeBindings just clears the flag because there is nothing to apply.
 */
package binding;

import android.view.View;

import ids.ViewIds;

public class FragmentSwipeListBindingImpl extends FragmentSwipeListBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, which needs no
     * entry.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.header, 1);
        sViewsWithIds.put(ViewIds.rootLayout, 2);
        sViewsWithIds.put(ViewIds.swipeRefresh, 3);
        sViewsWithIds.put(ViewIds.recyclerView, 4);
        sViewsWithIds.put(ViewIds.contentLayout, 5);
        sViewsWithIds.put(ViewIds.imageView3, 6);
        sViewsWithIds.put(ViewIds.emptyLayout, 7);
    }

    public FragmentSwipeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover index 0 for the root plus the seven registered ids; with null passed
        // for includes, the included header view arrives through its id at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public FragmentSwipeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: contentLayout comes from slot 5 and rootLayout
        // from slot 2. The header slot becomes an IncludedFeedBinding only when that view was
        // found; otherwise includedBinding is null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , bindings[1] != null ? binding.IncludedFeedBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so a later lookup on that view returns it
        // instead of building a new one.
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones; it narrows the
        // flags to bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flags under the lock is the whole pass;
            // hasPendingBindings then reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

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
