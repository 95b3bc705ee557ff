/*
 * Concrete binding that maps 23 view slots, including one included layout. It wraps three optional
 * rows in ActionRowBinding and themes the search field and one image. It keeps its own dirty bit
 * 0x2 and forwards invalidation, pending checks and rebinds to the included bottom header binding,
 * so both update in one pass. Construction maps the slots, clears tags, registers the child, tags
 * the root and then invalidates.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.resources.headerids.HeaderLayoutIds;
import app.resources.ids.ViewIds;

public class ShimmerRecyclerBindingImpl extends ShimmerRecyclerBinding {
  /**
   * Sized to the 23 binding slots; only slot 1 declares an include.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // the bottom header layout is included inside the view at index 1 and bound at index 8
    sIncludes.setIncludes(1, new String[] {"plus_saw_presentation_bottom_header_layout"}, new int[] {8},
        new int[] {HeaderLayoutIds.bottomHeaderLayout});
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 22, except 8, are located by view ID; slot 8 is the included layout, and slots 0
    // to 4 are not in this map.
    sViewsWithIds.put(ViewIds.headerRow, 5);
    sViewsWithIds.put(ViewIds.footerRow, 6);
    sViewsWithIds.put(ViewIds.toolbarRow, 7);
    sViewsWithIds.put(ViewIds.closeImage, 9);
    sViewsWithIds.put(ViewIds.arrowImage, 10);
    sViewsWithIds.put(ViewIds.actionLayout, 11);
    sViewsWithIds.put(ViewIds.recyclerView, 12);
    sViewsWithIds.put(ViewIds.subtitleText, 13);
    sViewsWithIds.put(ViewIds.emptyLayout, 14);
    sViewsWithIds.put(ViewIds.shimmerView, 15);
    sViewsWithIds.put(ViewIds.bottomLayout, 16);
    sViewsWithIds.put(ViewIds.clearLayout, 17);
    sViewsWithIds.put(ViewIds.searchIcon, 18);
    sViewsWithIds.put(ViewIds.titleText, 19);
    sViewsWithIds.put(ViewIds.topLayout, 20);
    sViewsWithIds.put(ViewIds.emptyStateLayout, 21);
    sViewsWithIds.put(ViewIds.filterLayout, 22);
  }

  public ShimmerRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public ShimmerRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 5 to 7 may be empty, so each row binding is created only when its view was found and
    // is null otherwise; slot 8 already holds the included layout's binding and is cast directly.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.miriria.presentation.customView.ObvaToEditText) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , bindings[5] != null ? app.databinding.ActionRowBinding.bind((android.view.View) bindings[5]) : null
        , bindings[6] != null ? app.databinding.ActionRowBinding.bind((android.view.View) bindings[6]) : null
        , bindings[7] != null ? app.databinding.ActionRowBinding.bind((android.view.View) bindings[7]) : null
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[19]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
        , (app.databinding.BottomHeaderLayoutBinding) bindings[8]
        , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[13]
        );
    // Tags are cleared on slots 0 to 4, the views not found by ID; slot 2 is stored in no field.
    this.avatarImage.setTag(null);
    this.loadingLayout.setTag(null);
    this.searchEditText.setTag(null);
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[2]).setTag(null);
    // Registering the included binding as contained means a rebind it requests is passed up to
    // this binding.
    setContainedBinding(bottomHeaderBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the flag this binding sets; the child is invalidated too, so one pass refreshes
      // both.
      mDirtyFlags = 2L;
    }
    bottomHeaderBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as well, so this is true while either binding is
    // dirty.
    if (bottomHeaderBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 2, 2 & 0x2 is 2, so both theme calls run; a later
    // pass with no new invalidation reads 0 and skips them.
    if ((dirtyFlags & 0x2L) != 0) {
      ThemeColorsKt.applyPrimaryTextColor(this.searchEditText, 1);
      app.bindings.ThemeColorBinder.setButtonGradientBackground(this.avatarImage, 1);
    }
    // The included binding gets its own pass after this binding's updates, whatever this binding's
    // flags were.
    executeBindingsOn(bottomHeaderBinding);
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
