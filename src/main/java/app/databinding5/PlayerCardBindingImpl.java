/*
 * Binds the player card layout to PlayerCardBinding and gives its title and subtitle the primary
 * text color. mapBindings fills a 9-slot array, with sViewsWithIds placing six id-keyed views in
 * slots 3 to 8. The array constructor then casts each slot into a superclass field by position.
 * invalidateAll sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock before theming.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class PlayerCardBindingImpl extends PlayerCardBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.videoImage, 3);
        sViewsWithIds.put(ViewIds.containerLayout, 4);
        sViewsWithIds.put(ViewIds.headerLayout, 5);
        sViewsWithIds.put(ViewIds.topLine, 6);
        sViewsWithIds.put(ViewIds.playIcon, 7);
        sViewsWithIds.put(ViewIds.rootLayout, 8);
    }

    public PlayerCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0, title at 1, subtitle at 2, and the id-keyed views at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public PlayerCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Position, not id name, picks the field: slot 7, keyed by playIcon, is cast to
        // ConstraintLayout and stored as rootLayout, and slot 8, keyed by rootLayout, becomes
        // coverImage. A cast that does not match the inflated view throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // setRootTag tags the root with this binding so the binding can be found again from the
        // view.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a concurrent invalidateAll either
            // lands before the read or schedules its own pass.
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set by invalidateAll and by the initial all-ones flags, so the first pass
        // always colors both texts.
        if ((dirtyFlags & 0x1L) != 0) {
                    ThemeColorsKt.applyPrimaryTextColor(this.subtitle, 1);
                    ThemeColorsKt.applyPrimaryTextColor(this.title, 1);
        }
    }
    // Pending rebind flags; all bits set until the first binding pass.
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
