/*
 * Concrete binding for the shimmer list layout. mapBindings fills 14 slots, using sViewIdMap for
 * slots 8 to 13. The constructor casts the slots into the parent's fields, clears tags, binds two
 * included rows and schedules a first pass. executeBindings, guarded by the 0x1 bit of
 * mDirtyFlags, sends the title, subtitle, progress bar and empty text to ThemeColorsKt helpers;
 * invalidateAll and hasPendingBindings share that flag under the object's lock.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;

public class ShimmerRecyclerBindingImpl extends ShimmerRecyclerBinding2 {

  // View ids mapped to their slot in the bindings array
  public static final SparseIntArray sViewIdMap;

  static {
    // Slots 8 to 13 are found by view id; they are also the slots whose tags the constructor
    // leaves alone.
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(resources.ViewIds.headerLayout, 8);
    sViewIdMap.put(resources.ViewIds.itemList, 9);
    sViewIdMap.put(resources.ViewIds.shimmerContainer, 10);
    sViewIdMap.put(resources.ViewIds.contentLayout, 11);
    sViewIdMap.put(resources.ViewIds.footerLayout, 12);
    sViewIdMap.put(resources.ViewIds.messageText, 13);
  }

  public long mDirtyFlags = -1L;

  @SuppressWarnings("this-escape")
  public ShimmerRecyclerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the slot count, indices 0 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewIdMap));
  }

  public ShimmerRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0, (ObvaToRegularTextView) bindings[3], (ObvaToMediumTextView) bindings[2], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[11], (ProgressBar) bindings[5], (RecyclerView) bindings[9], (ShimmerFrameLayout) bindings[10], (ObvaToMediumTextView) bindings[1], (ObvaToRegularTextView) bindings[13]
      );
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    ConstraintLayout cl = (ConstraintLayout) bindings[0];
    cl.setTag(null);
    // Slot 4 is a LinearLayout with no field; it is used only to clear its tag.
    LinearLayout ll = (LinearLayout) bindings[4];
    ll.setTag(null);
    // Slots 6 and 7 are each passed to IncludeRowBinding.bind only when non-null; a null slot is
    // skipped, and the result of bind is not stored.
    Object binding = bindings[6];
    if (binding != null) {
      IncludeRowBinding.bind((View) binding);
    }
    binding = bindings[7];
    if (binding != null) {
      IncludeRowBinding.bind((View) binding);
    }
    this.loadingIndicator.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
      mDirtyFlags = 0;
    }
    // Example: after the constructor's invalidateAll the flags are 1, so these five calls run
    // once; a later pass with no new invalidateAll skips them.
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorsKt.applyTabBarTextColor(this.subtitleText, 1);
      // titleText goes to two helpers, applyDefaultTextColorAlt and then
      // applyTabBarBackgroundTint.
      ThemeColorsKt.applyDefaultTextColorAlt(this.titleText, 1);
      ThemeColorsKt.applyTabBarBackgroundTint(this.titleText, 1);
      ThemeColorsKt.applyTabBarProgressTint(this.loadingIndicator, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.emptyText, 1);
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
