/*
 * Fills the leaderboard binding from a flat slot array: the static tables tell mapBindings where
 * each ID-bearing view and the included no-data layout land, the constructor casts slots into
 * fields, and dirty flags drive a pass that tints the progress bar and runs the nested binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;

import app.res.layout.IdResources;
import app.res.layout.LayoutResources;
import app.bindingadapters.ThemeColorsKt;

public class LeaderboardBindingImpl extends LeaderboardBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 27 slots in all: slots 0, 1 and 2 get no ID entry below, slot 12 holds the included layout,
    // and every other slot comes from sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    // The include sits inside the view in slot 0 and its binding lands in slot 12, which the
    // constructor casts to NoDataBinding.
    sIncludes.setIncludes(
        0,
        new String[] {"qp_leaderboard_no_data"},
        new int[] {12},
        new int[] {LayoutResources.leaderboardNoData});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.item5, 3);
    sViewsWithIds.put(IdResources.item9, 4);
    sViewsWithIds.put(IdResources.item8, 5);
    sViewsWithIds.put(IdResources.item3, 6);
    sViewsWithIds.put(IdResources.item2, 7);
    sViewsWithIds.put(IdResources.item7, 8);
    sViewsWithIds.put(IdResources.item6, 9);
    sViewsWithIds.put(IdResources.item1, 10);
    sViewsWithIds.put(IdResources.item4, 11);
    sViewsWithIds.put(IdResources.loadingLayout, 13);
    sViewsWithIds.put(IdResources.headerRow, 14);
    sViewsWithIds.put(IdResources.leaderboardIcon, 15);
    sViewsWithIds.put(IdResources.pointsIcon, 16);
    sViewsWithIds.put(IdResources.tvDisclaimer, 17);
    sViewsWithIds.put(IdResources.imageAppIcon, 18);
    sViewsWithIds.put(IdResources.backIcon, 19);
    sViewsWithIds.put(IdResources.contentLayout, 20);
    sViewsWithIds.put(IdResources.imageAppText, 21);
    sViewsWithIds.put(IdResources.tvWalletbalance, 22);
    sViewsWithIds.put(IdResources.tvTitle, 23);
    sViewsWithIds.put(IdResources.imageArrowIcon, 24);
    sViewsWithIds.put(IdResources.leaderboardRecyclerView, 25);
    sViewsWithIds.put(IdResources.shimmerLayout, 26);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 2 before any
   * pass.
   */
  public long mDirtyFlags = -1L;

  public LeaderboardBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  public LeaderboardBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Each row slot is bound only when non-null, so a missing row leaves a null field, while a row
    // that is present without its inner layout makes ItemRowViews.bind throw.
    super(
        bindingComponent,
        root,
        1,
        (AppCompatImageView) bindings[19],
        (ProgressBar) bindings[2],
        (ConstraintLayout) bindings[20],
        (AppCompatImageView) bindings[18],
        (AppCompatImageView) bindings[21],
        (AppCompatImageView) bindings[24],
        (ConstraintLayout) bindings[14],
        (NoDataBinding) bindings[12],
        (AppCompatImageView) bindings[15],
        (AppCompatImageView) bindings[16],
        (ObvaToBoldTextView) bindings[23],
        (RecyclerView) bindings[25],
        (ObvaToBoldTextView) bindings[22],
        bindings[10] != null ? ItemRowViews.bind((View) bindings[10]) : null,
        bindings[7] != null ? ItemRowViews.bind((View) bindings[7]) : null,
        bindings[6] != null ? ItemRowViews.bind((View) bindings[6]) : null,
        bindings[11] != null ? ItemRowViews.bind((View) bindings[11]) : null,
        bindings[3] != null ? ItemRowViews.bind((View) bindings[3]) : null,
        bindings[9] != null ? ItemRowViews.bind((View) bindings[9]) : null,
        bindings[8] != null ? ItemRowViews.bind((View) bindings[8]) : null,
        bindings[5] != null ? ItemRowViews.bind((View) bindings[5]) : null,
        bindings[4] != null ? ItemRowViews.bind((View) bindings[4]) : null,
        (ObvaToBoldTextView) bindings[17],
        (ConstraintLayout) bindings[13],
        (ShimmerFrameLayout) bindings[26]);
    // Slots 0 to 2 have no ID, so their tags are cleared once mapBindings has located them.
    this.progressbar.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setContainedBinding(this.layoutNoData);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending when this binding's own flags are set or, failing that, when the nested no-data
      // binding still has work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutNoData.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x2 is set; the nested binding is invalidated too, so one rebind refreshes both.
      mDirtyFlags = 2L;
    }
    layoutNoData.invalidateAll();
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are read and cleared together under the lock, so an invalidateAll arriving after
      // this point is kept for the next pass, not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 2, and 2 & 0x2 is 2, so the tint is applied; a
    // second pass without invalidation sees 0 and skips it.
    if ((dirtyFlags & 0x2L) != 0) {
      ThemeColorsKt.applyTabBarProgressTint(this.progressbar, 1);
    }
    // The nested binding runs its own pass every time, whatever this binding's flags held.
    executeBindingsOn(layoutNoData);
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
