/*
 * Concrete profile item binding with no variables; it only themes two text views. Construction
 * maps eleven slots, clears binding tags on the root and both texts, and calls invalidateAll,
 * which sets dirty bit 0x1 and schedules a rebind. executeBindings snapshots and clears that bit
 * under the lock, then applies the primary text colour to the name and count texts. Further
 * rebinds without a new invalidation leave the views alone.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class ProfileItemBindingImpl extends ProfileItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are tagged views (root, count text, name text). Slots 3 to 10 are found by
        // these ids, so the action and info layouts use the profile-specific ids.
        sViewsWithIds.put(ViewIds.topDivider, 3);
        sViewsWithIds.put(ViewIds.profileActionLayout, 4);
        sViewsWithIds.put(ViewIds.rootLayout, 5);
        sViewsWithIds.put(ViewIds.avatarImage, 6);
        sViewsWithIds.put(ViewIds.bottomDivider, 7);
        sViewsWithIds.put(ViewIds.profileInfoLayout, 8);
        sViewsWithIds.put(ViewIds.contentLayout, 9);
        sViewsWithIds.put(ViewIds.badgeImage, 10);
    }

    public ProfileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public ProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout takes slot 5, a view looked up by id. The actual root view is slot 0, which
        // only has its tag cleared.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        // Links this binding to the root view so the library can look it up from that view.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means an invalidation during the
            // theming below sets a new bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the snapshot is 0x1, so both colours are applied. A second run
        // snapshots 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                ThemeColorsKt.applyPrimaryTextColor(this.nameText, 1);
                ThemeColorsKt.applyPrimaryTextColor(this.countText, 1);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
