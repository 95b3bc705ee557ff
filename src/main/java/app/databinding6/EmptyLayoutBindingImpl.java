/*
 * Concrete binding with one mapped slot. mapBindings gets size 1 and no id table, so only slot 0
 * is used, and it is cast to ConstraintLayout. invalidateAll, hasPendingBindings and
 * executeBindings only move mDirtyFlags between 1 and 0, and setVariable and onFieldChange have no
 * cases to handle.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class EmptyLayoutBindingImpl extends EmptyLayoutBinding {

    public EmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    public EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root tag is set before invalidateAll requests the first rebind, so the rebind always
        // finds this binding fully constructed.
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
        // The switch has no cases, so every field change is reported as not handled by returning
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No bound expressions; only clears the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // All bits set until the first rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
