/*
 * Concrete binding for a checkable row: it locates fourteen views, passes twelve to
 * CheckableItemBinding, keeps a header text view of its own, and on each binding pass gives the
 * five text views the primary text colour. As in the other bindings here, mDirtyFlags carries one
 * bit: invalidateAll sets it and requests a rebind, hasPendingBindings reports whether it is set,
 * and executeBindings takes and clears it under the lock before applying colours.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;

public class CheckableRowListBinding extends CheckableItemBinding {
    /**
     * Slots 6 to 13 are found by view id; slots 0 to 5 (the outer ConstraintLayout, the header and
     * four text views) are not listed and come from binding tags, which is why those six views get
     * their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(resources.ViewIds.mainLayout, 6);
        sViewsWithIds.put(resources.ViewIds.parentLayout, 7);
        sViewsWithIds.put(resources.ViewIds.itemLayout, 8);
        sViewsWithIds.put(resources.ViewIds.leftImage, 9);
        sViewsWithIds.put(resources.ViewIds.checkBox, 10);
        sViewsWithIds.put(resources.ViewIds.radioLayout, 11);
        sViewsWithIds.put(resources.ViewIds.endImage, 12);
        sViewsWithIds.put(resources.ViewIds.radio, 13);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.miriria.base.presentation.customView.ObvaToRegularTextView headerText;

    @SuppressWarnings("this-escape")
    public CheckableRowListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, one slot for each index 0 to 13 used by the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public CheckableRowListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CheckableItemBinding's parameter order, not slot order: for example
        // slot 10 goes to checkBox, slot 13 to radio and slot 7 to parentLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The header is kept in this class because the parent binding has no field for it; slot 5
        // holds it.
        this.headerText = (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[5];
        this.headerText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColorAlt(this.headerText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.titleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.subtitleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.detailText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.footerText, 1);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
