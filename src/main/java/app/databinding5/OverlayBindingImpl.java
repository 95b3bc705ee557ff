/*
 * Concrete overlay binding with no variables and no bound expressions. The constructor collects
 * views into a two-slot array, clears the root's binding tag, links itself to the root and
 * invalidates. executeBindings only resets the dirty flag, so a scheduled rebind touches no views.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ids.ViewIds;

public class OverlayBindingImpl extends OverlayBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, found by binding tag; the divider is found by view id and put in
        // slot 1, hence the array length of 2.
        sViewsWithIds.put(ViewIds.divider, 1);
    }

    public OverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the view tree before the three-argument constructor
        // reads slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public OverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // overlayLayout is the root view itself, slot 0. Its binding tag is cleared before
        // setRootTag associates this binding with it.
        this.overlayLayout.setTag(null);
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Initially all bits are set, but the constructor's invalidateAll replaces that with 0x1
     * before the first rebind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
