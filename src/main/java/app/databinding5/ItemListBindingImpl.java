/*
 * Concrete list-item binding that maps fourteen view slots and applies theme colors to seven of
 * them. Construction maps the slots, clears tags, tags the root and calls invalidateAll, which
 * sets bit 0 and requests a rebind. executeBindings then takes and clears the flags under the lock
 * and runs the color binders only if bit 0 was set. With no variables or observable fields, only
 * invalidateAll marks the binding dirty again.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class ItemListBindingImpl extends ItemListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Slots 8 to 13 are found by view ID; slots 1 to 7 are absent from this map and are filled by
    // mapBindings from the layout's tags, with slot 0 the root.
    sViewsWithIds.put(ViewIds.photoView, 8);
    sViewsWithIds.put(ViewIds.itemLayout, 9);
    sViewsWithIds.put(ViewIds.secondImage, 10);
    sViewsWithIds.put(ViewIds.firstImage, 11);
    sViewsWithIds.put(ViewIds.itemRecyclerView, 12);
    sViewsWithIds.put(ViewIds.trailingImage, 13);
  }

  public ItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  /**
   * Each cast assumes the slot holds that view type; a mismatch throws ClassCastException during
   * construction. Tag-mapped slots land as 1 actionText, 2 leadingIcon, 3 captionText, 4 bodyText,
   * 5 titleText, 6 dividerView, 7 subtitleText.
   */
  public ItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
        , (android.view.View) bindings[6]
        , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[5]
        , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[3]
        , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
        , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        );
    // Only the tag-mapped slots 0 to 7 have their tags cleared; the ID-mapped slots 8 to 13 are
    // left untouched.
    this.actionText.setTag(null);
    this.bodyText.setTag(null);
    this.captionText.setTag(null);
    this.dividerView.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.leadingIcon.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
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
    // Example: after invalidateAll the flags are 1, 1 & 0x1 is 1, so all seven color calls run; a
    // later executeBindings with no new invalidateAll reads 0 and touches nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      app.bindings.ThemeColorBinder.setTabBarImageTint(this.leadingIcon, 1);
      app.bindings.ThemeColorBinder.setSecondaryBackgroundColorOnView(this.dividerView, 1);
      ThemeColorsKt.applySecondaryTextColor(this.titleText, 1);
      ThemeColorsKt.applySecondaryTextColor(this.subtitleText, 1);
      ThemeColorsKt.applySecondaryTextColor(this.captionText, 1);
      ThemeColorsKt.applyPrimaryTextColor(this.bodyText, 1);
      ThemeColorsKt.applySecondaryTextColor(this.actionText, 1);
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
