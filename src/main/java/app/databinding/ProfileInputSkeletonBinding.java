/*
 * Binds LayoutIds.profileInput to ProfileInputBinding and themes its texts, edit field, avatar
 * image and progress bar. The constructor gathers eight slots from the view tree, passes seven to
 * the superclass, keeps the tree root privately, clears binding tags and invalidates.
 * executeBindings then makes the six theme calls whenever the single dirty bit is set. The layout
 * has no variables or observed fields, so nothing else starts a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ids.ViewIds;

public class ProfileInputSkeletonBinding extends ProfileInputBinding {

    /**
     * Always null: this layout includes no other binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Only the two containers are found by id, at slots 6 and 7. Slots 1 to 5 are found by binding
     * tags, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.profileInputRoot, 6);
        sViewsWithIds.put(ViewIds.profileInputContent, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout4;

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ProfileInputSkeletonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileInputSkeletonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6, found by id, fills the superclass rootLayout. The view passed as root is slot 0
        // and goes to rootLayout4 below, so these two fields hold different views.
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[4]
            , (com.miriria.presentation.customView.ObvaToEditText) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // Each tagged view has its binding tag cleared once mapBindings has found it.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.inputField.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.loadingBar.setTag(null);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a later invalidation sets the bit
            // again instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    app.bindingadapters.ThemeColorsKt.applyTabBarTextColor(this.titleText, 1);
                    app.bindingadapters.ThemeColorsKt.applyDefaultTextColor(this.subtitleText, 1);
                    // subtitleText gets two calls in the same pass, a text color and then a
                    // background tint.
                    app.bindingadapters.ThemeColorsKt.applyTabBarBackgroundTint(this.subtitleText, 1);
                    app.bindingadapters.ThemeColorsKt.applyPrimaryTextColor(this.inputField, 1);
                    app.bindings.ThemeColorBinder.setTabBarBackgroundTintList(this.avatarImage, 1);
                    app.bindingadapters.ThemeColorsKt.applyTabBarProgressTint(this.loadingBar, 1);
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
