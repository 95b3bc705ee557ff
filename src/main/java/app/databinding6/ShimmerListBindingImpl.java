/*
 * Concrete binding for shimmer_list. mapBindings fills a 15-slot array using the id table, and the
 * constructor casts the slots into the superclass fields, wraps slots 3 to 9 in ActionButtonHolder
 * bindings and keeps the ProgressBar in slot 1 as its own field. The only bound expression passes
 * that ProgressBar to ThemeColorsKt.applyTabBarProgressTint. It runs when executeBindings finds
 * bit 0 set, which happens after invalidateAll.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.R;
import app.bindingadapters.ThemeColorsKt;

public class ShimmerListBindingImpl extends ShimmerListBinding {

    // View id to index in the mapped bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_one, 3);
        sViewsWithIds.put(R.id.item_two, 4);
        sViewsWithIds.put(R.id.item_three, 5);
        sViewsWithIds.put(R.id.item_four, 6);
        sViewsWithIds.put(R.id.item_five, 7);
        sViewsWithIds.put(R.id.item_six, 8);
        sViewsWithIds.put(R.id.item_seven, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.swipe_refresh, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.no_data_layout, 13);
        sViewsWithIds.put(R.id.shimmer_layout, 14);
    }
    @NonNull
    public final ProgressBar mboundView1;

    public ShimmerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is one past the highest table index, which is 14. Slots 0 to 2 have no table
        // entry, yet the constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public ShimmerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are evaluated before super runs, so each ActionButtonHolder.bind call happens
        // here. A holder whose view lacks one of its children throws NullPointerException and
        // stops construction of this whole binding.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[10]
            , (bindings[3] != null) ? ActionButtonHolder.bind((View) bindings[3]) : null
            , (bindings[4] != null) ? ActionButtonHolder.bind((View) bindings[4]) : null
            , (bindings[5] != null) ? ActionButtonHolder.bind((View) bindings[5]) : null
            , (bindings[6] != null) ? ActionButtonHolder.bind((View) bindings[6]) : null
            , (bindings[7] != null) ? ActionButtonHolder.bind((View) bindings[7]) : null
            , (bindings[8] != null) ? ActionButtonHolder.bind((View) bindings[8]) : null
            , (bindings[9] != null) ? ActionButtonHolder.bind((View) bindings[9]) : null
            , (RecyclerView) bindings[12]
            , (ConstraintLayout) bindings[13]
            , (ShimmerFrameLayout) bindings[14]
            , (SwipeRefreshLayout) bindings[11]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The ProgressBar is kept in a field because executeBindings needs it on every pass that
        // has bit 0 set.
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and set to zero under the lock. An invalidateAll that runs after
        // this point sets bit 0 again and is left for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both the initial all-ones value and invalidateAll's 0x1 pass this test, so the first
        // executeBindings call always applies the tint. The literal 1 is passed to the helper
        // unchanged.
        if ((dirtyFlags & 0x1L) != 0) {
                ThemeColorsKt.applyTabBarProgressTint(this.mboundView1, 1);
        }
    }
    // All bits set until the first rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
