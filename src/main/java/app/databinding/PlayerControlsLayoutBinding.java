/*
 * Binds the player controls layout to PlayerControlsBinding and tints its shadow view. The
 * constructor collects the layout's views into an array, passes seven of them up, clears their
 * binding tags and marks the binding dirty. The data binding framework then runs executeBindings,
 * which applies the tint whenever the one dirty bit is set. mDirtyFlags is the only mutable state;
 * invalidateAll, hasPendingBindings and executeBindings each read or write it under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ids.ViewIds;

public class PlayerControlsLayoutBinding extends PlayerControlsBinding  {

    /**
     * Always null: this layout includes no other binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 7 of the bindings array. Slot 0 is the root, and slot 1 is
     * found by its binding tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.playerControlsLayout, 2);
        sViewsWithIds.put(ViewIds.playerDivider, 3);
        sViewsWithIds.put(ViewIds.playerSeekBar, 4);
        sViewsWithIds.put(ViewIds.playerExtraLayout, 5);
        sViewsWithIds.put(ViewIds.playerTimeText, 6);
        sViewsWithIds.put(ViewIds.playerTitleText, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayerControlsLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: the root at slot 0, one tagged view at slot 1 and six id-mapped
        // views at slots 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlayerControlsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[1]
            );
        // bindings[0] is the layout root. It is kept privately because PlayerControlsBinding has
        // no slot for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find the root and the shadow view.
        this.rootLayout.setTag(null);
        this.shadowView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the tint is applied on the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock stops this write from interleaving with the read-and-clear in executeBindings.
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
            // The flags are read and cleared in one locked step. An invalidateAll that arrives
            // after this point sets the bit again and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit this class ever sets. The tint therefore runs on the first pass and
        // after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                    app.bindings.ThemeColorBinder.setTabBarBackgroundTintList(this.shadowView, 6);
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
