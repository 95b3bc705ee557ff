/*
 * Concrete binding for fragment_notification_list that maps 21 view slots, including eight
 * included plus_saw_notification_shimmer_item layouts, and applies theme tints to the subtitle,
 * title, empty image and progress bar. It owns the eight nested bindings: invalidateAll,
 * hasPendingBindings and executeBindings each fan out to all of them, so invalidating or running
 * this binding also covers every included item. Its own dirty state uses bit 0x100, set by
 * invalidateAll and cleared by executeBindings under the instance lock.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import notifications.R;

public class NotificationListBindingImpl extends NotificationListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // 21 slots in total; setIncludes(4, …) places the included layouts inside the view at slot 4
    // and their bindings into slots 6 to 13, each inflated from the same shimmer item layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(4, new String[]{"plus_saw_notification_shimmer_item", "plus_saw_notification_shimmer_item", "plus_saw_notification_shimmer_item", "plus_saw_notification_shimmer_item", "plus_saw_notification_shimmer_item", "plus_saw_notification_shimmer_item", "plus_saw_notification_shimmer_item", "plus_saw_notification_shimmer_item"},
        new int[]{6, 7, 8, 9, 10, 11, 12, 13},
        new int[]{R.layout.plus_saw_notification_shimmer_item, R.layout.plus_saw_notification_shimmer_item, R.layout.plus_saw_notification_shimmer_item, R.layout.plus_saw_notification_shimmer_item, R.layout.plus_saw_notification_shimmer_item, R.layout.plus_saw_notification_shimmer_item, R.layout.plus_saw_notification_shimmer_item, R.layout.plus_saw_notification_shimmer_item});
    // ID-only views take the remaining slots 14 to 20.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_layout, 14);
    sViewsWithIds.put(R.id.footer_layout, 15);
    sViewsWithIds.put(R.id.image, 16);
    sViewsWithIds.put(R.id.recycler_view, 17);
    sViewsWithIds.put(R.id.shimmer_layout, 18);
    sViewsWithIds.put(R.id.notification_content, 19);
    sViewsWithIds.put(R.id.root_layout, 20);
  }

  /**
   * Declared only here, not in NotificationListBinding, so it is reachable only through this
   * concrete type; it comes from slot 5.
   */
  @NonNull
  public final ObvaToMediumTextView subtitleText;

  public long mDirtyFlags = -1;

  public NotificationListBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public NotificationListBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Field names do not follow slot order: itemShimmer4 takes slot 6, the first include,
    // itemShimmer8 slot 7, and itemShimmer1 slot 13, so any change to the include list must be
    // traced through this table.
    super(bindingComponent, root, 8
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (android.widget.ImageView) bindings[16]
        , (ShimmerItemBinding) bindings[13]
        , (ShimmerItemBinding) bindings[10]
        , (ShimmerItemBinding) bindings[9]
        , (ShimmerItemBinding) bindings[6]
        , (ShimmerItemBinding) bindings[12]
        , (ShimmerItemBinding) bindings[11]
        , (ShimmerItemBinding) bindings[8]
        , (ShimmerItemBinding) bindings[7]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[4]).setTag(null);
    this.subtitleText = (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[5];
    this.subtitleText.setTag(null);
    // Registers each nested binding as contained in this one, so a rebind request from a nested
    // binding is routed through this binding.
    setContainedBinding(this.itemShimmer1);
    setContainedBinding(this.itemShimmer2);
    setContainedBinding(this.itemShimmer3);
    setContainedBinding(this.itemShimmer4);
    setContainedBinding(this.itemShimmer5);
    setContainedBinding(this.itemShimmer6);
    setContainedBinding(this.itemShimmer7);
    setContainedBinding(this.itemShimmer8);
    this.emptyImage.setTag(null);
    this.progressBar.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared in one locked step so an invalidateAll during the pass sets a
    // fresh bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x100 is the bit invalidateAll sets, so the four tint calls run only when a full
    // invalidation is pending; the nested bindings below then run their own pending work
    // regardless of this flag.
    if ((dirtyFlags & 0x100L) != 0) {
      ThemeColorsKt.applyPrimaryTextColor(this.subtitleText, 1);
      ThemeColorBinder.setPrimaryImageTint(this.emptyImage, 1);
      ThemeColorsKt.applyTabBarProgressTint(this.progressBar, 1);
      ThemeColorsKt.applyPrimaryTextColor(this.titleText, 1);
    }
    // batch executeBindings
    ViewDataBinding.executeBindingsOn(itemShimmer4);
    ViewDataBinding.executeBindingsOn(itemShimmer8);
    ViewDataBinding.executeBindingsOn(itemShimmer7);
    ViewDataBinding.executeBindingsOn(itemShimmer3);
    ViewDataBinding.executeBindingsOn(itemShimmer2);
    ViewDataBinding.executeBindingsOn(itemShimmer6);
    ViewDataBinding.executeBindingsOn(itemShimmer5);
    ViewDataBinding.executeBindingsOn(itemShimmer1);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Own flags first, then each nested binding; the first pending one returns true, so false
    // means none of the nine has work.
    if (itemShimmer4.hasPendingBindings()) {
      return true;
    }
    if (itemShimmer8.hasPendingBindings()) {
      return true;
    }
    if (itemShimmer7.hasPendingBindings()) {
      return true;
    }
    if (itemShimmer3.hasPendingBindings()) {
      return true;
    }
    if (itemShimmer2.hasPendingBindings()) {
      return true;
    }
    if (itemShimmer6.hasPendingBindings()) {
      return true;
    }
    if (itemShimmer5.hasPendingBindings()) {
      return true;
    }
    if (itemShimmer1.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x100L;
    }
    // Invalidating each nested binding before requestRebind makes the coming pass reapply every
    // included item, not only this layout's tints.
    itemShimmer4.invalidateAll();
    itemShimmer8.invalidateAll();
    itemShimmer7.invalidateAll();
    itemShimmer3.invalidateAll();
    itemShimmer2.invalidateAll();
    itemShimmer6.invalidateAll();
    itemShimmer5.invalidateAll();
    itemShimmer1.invalidateAll();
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
