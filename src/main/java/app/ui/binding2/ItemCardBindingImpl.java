/*
 * Concrete binding for plus_saw_notification that locates its eight views once and tints the title
 * and subtitle text through theme colour helpers. invalidateAll sets dirty bit 0x1 and requests a
 * rebind; executeBindings takes and clears the flags under the instance lock and makes the two
 * colour calls only when that bit was set.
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

public class ItemCardBindingImpl extends ItemCardBinding {

  /**
   * ID-only views and their slots: card 3, content layout 4, avatar 5, icon 6, action layout 7;
   * slots 1 and 2 hold the two tagged text views.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card, 3);
    sViewsWithIds.put(R.id.content_layout, 4);
    sViewsWithIds.put(R.id.avatar, 5);
    sViewsWithIds.put(R.id.card_icon, 6);
    sViewsWithIds.put(R.id.action_layout, 7);
  }

  public long mDirtyFlags = -1;

  public ItemCardBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public ItemCardBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot order differs from argument order: subtitleText comes from slot 1 and titleText from
    // slot 2, while slot 0 is the root layout.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
        , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
        , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear in one locked step so an invalidateAll arriving during a pass is kept
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorsKt.applyPrimaryTextColor(this.titleText, 1);
      ThemeColorsKt.applySecondaryTextColor(this.subtitleText, 1);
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
