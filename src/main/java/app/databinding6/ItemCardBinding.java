/*
 * Binds a card item whose only bound work is passing a delete button and four labels to
 * ThemeColorsKt.applyPrimaryTextColorAlt. The constructors fill a 12-slot bindings array from the
 * view tree and hand the views to ProfileHeaderBaseBinding. invalidateAll marks the single dirty
 * bit and requests a rebind, and executeBindings clears that bit under the instance lock before
 * making the five calls. No variables or observable fields are bound, so only invalidateAll
 * triggers a new pass.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;
import resources.ViewIds;

public class ItemCardBinding extends ProfileHeaderBaseBinding {

    /**
     * Id-mapped views occupy slots 6 to 11; slots 0 to 5 hold the root and the other views found
     * without this map.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(ViewIds.contentLayout, 6);
        sViewIds.put(ViewIds.iconOne, 7);
        sViewIds.put(ViewIds.iconTwo, 8);
        sViewIds.put(ViewIds.iconThree, 9);
        sViewIds.put(ViewIds.iconFour, 10);
        sViewIds.put(ViewIds.itemContainer, 11);
    }

    public long mDirtyFlags = -1L;

    public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 12 covers the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[5]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
        // Tags are cleared on the root (slot 0, which is not kept as a field) and on each view
        // passed to the helper later.
        this.deleteButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here: the value is dropped and true is returned for any id.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock lets an invalidateAll that arrives during
            // the pass set the bit again and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0L) {
            ThemeColorsKt.applyPrimaryTextColorAlt(this.deleteButton, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.labelOne, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.labelTwo, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.labelThree, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.labelFour, 1);
        }
    }
}
