/*
 * Concrete binding for the profile item layout. The constructor collects four views into an array,
 * passes three of them to ProfileItemBinding, clears their binding tags and marks everything
 * dirty. On the next binding pass executeBindings makes two theming calls, one on mediumText and
 * one on boldText. No variables or observable fields exist, so only invalidateAll triggers another
 * pass.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res.ViewIds;

public class ProfileItemBindingImpl extends ProfileItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the avatar is found by id, at slot 3; slots 0 to 2 come from tags in the layout,
        // with slot 0 holding the root.
        sViewsWithIds.put(ViewIds.avatar, 3);
    }

    public long mDirtyFlags = -1L;

    public ProfileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, boldText at 1, mediumText at 2 and the avatar at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public ProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[1]
            );
        // Clears the tags mapBindings read to place these views in slots 2 and 1.
        this.mediumText.setTag(null);
        this.boldText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass, so the styling is applied on the
        // next frame or when executePendingBindings is called.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means that any invalidateAll calls made before
            // this read are all handled by this one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Both calls run together whenever bit 0x1 is set; their second arguments, 2 here
                // and 1 for boldText, go to the helpers unchanged.
                ThemeColorBinder.applyCompoundDrawableTint(this.mediumText, 2);
                ThemeColorsKt.applyPrimaryTextColor(this.boldText, 1);
        }
    }
}
