/*
 * Concrete binding for card_header that finds its views once through mapBindings and applies theme
 * colour helpers to the title and subtitle text. Its state is one dirty-flag word guarded by the
 * instance lock: invalidateAll sets bit 0x1 and requests a rebind, executeBindings snapshots and
 * clears the word and then runs the colour calls if that bit was set, and hasPendingBindings
 * reports any remaining bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import notifications.R;

public class CardHeaderBindingImpl extends CardHeaderBinding {

  /**
   * Views carrying an ID but no binding expression, mapped to their slots in the bindings array:
   * header layout 3, icon 4.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.header_icon, 4);
  }

  public long mDirtyFlags = -1;

  public CardHeaderBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  public CardHeaderBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot order differs from argument order: titleText is slot 2, subtitleText slot 1, and slot 0
    // is the root layout tagged below.
    super(bindingComponent, root, 0
        , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    this.titleText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means an invalidateAll arriving mid-pass sets a
      // fresh bit that triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorsKt.applyTabBarBackgroundTint(this.titleText, 1);
      ThemeColorsKt.applyDefaultTextColorAlt(this.titleText, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.subtitleText, 1);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
