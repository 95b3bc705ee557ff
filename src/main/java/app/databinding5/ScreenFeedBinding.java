/*
 * Concrete binding for a feed screen layout. It fills nineteen slots with views, turns three of
 * them into bindings of their own, and passes everything to TabbedFeedBinding. On the first rebind
 * after each invalidation, it applies theme colors to two views. The first constructor maps the
 * view tree with sViewsWithIds. The second wraps slots 3, 4 and 5, casts the rest, clears tags and
 * calls invalidateAll. executeBindings takes and clears the flags under the lock and acts once,
 * and hasPendingBindings reports whether flags remain.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class ScreenFeedBinding extends TabbedFeedBinding{
  /**
   * Slots 3 to 18 are found by these ids. Slots 0, 1 and 2 come from the views' own binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Pending-update bits, guarded by the lock on this. invalidateAll sets 0x1 and executeBindings
   * resets them to 0.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.shimmerLoading, 3);
    sViewsWithIds.put(ViewIds.shimmerSkeleton, 4);
    sViewsWithIds.put(ViewIds.contentContainer, 5);
    sViewsWithIds.put(ViewIds.topLayout, 6);
    sViewsWithIds.put(ViewIds.pagerRefreshLayout, 7);
    sViewsWithIds.put(ViewIds.viewPager, 8);
    sViewsWithIds.put(ViewIds.secondaryLayout, 9);
    sViewsWithIds.put(ViewIds.iconImage, 10);
    sViewsWithIds.put(ViewIds.descriptionText, 11);
    sViewsWithIds.put(ViewIds.infoLayout, 12);
    sViewsWithIds.put(ViewIds.infoText, 13);
    sViewsWithIds.put(ViewIds.separatorView, 14);
    sViewsWithIds.put(ViewIds.detailText, 15);
    sViewsWithIds.put(ViewIds.secondIconImage, 16);
    sViewsWithIds.put(ViewIds.profileImage, 17);
    sViewsWithIds.put(ViewIds.titleView, 18);
  }

  public ScreenFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the highest slot used, 18, plus one. The null means no includes are declared, so slots
    // 3 to 5 hold plain views that the second constructor wraps with bind.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  public ScreenFeedBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root in slot 0 is the third argument and slot 1 is the seventh. Every position must
    // follow the superclass parameter order. When slot 3, 4 or 5 is null, the matching argument is
    // null instead of a binding.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , bindings[5] != null ? ItemTextBinding.bind((View) bindings[5]) : null
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[12]
        , (ObvaToRegularTextView) bindings[13]
        , (ObvaToRegularTextView) bindings[15]
        , (ObvaToMediumTextView) bindings[1]
        , (ImageView) bindings[10]
        , (ImageView) bindings[16]
        , (SimpleDraweeView) bindings[17]
        , (ObvaToMediumTextView) bindings[18]
        , (ObvaToRegularTextView) bindings[11]
        , (ViewPager2) bindings[8]
        , (SwipeRefreshLayout) bindings[7]
        , (ProgressBar) bindings[2]
        , bindings[3] != null ? ShimmerLoadingBinding.bind((View) bindings[3]) : null
        , bindings[4] != null ? ShimmerSkeletonBinding.bind((View) bindings[4]) : null
        , (ConstraintLayout) bindings[9]
        , (View) bindings[14]
    );
    // This is overwritten by invalidateAll() below, which leaves 0x1.
    this.mDirtyFlags = -1L;
    this.contentLayout.setTag(null);
    this.bioText.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // mDirtyFlags moves from -1 to 0x1, and the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Example: right after invalidateAll, dirtyFlags reads 0x1 and 0x1 & 0x1 is nonzero, so both
    // calls run. A repeated executeBindings reads 0 and does nothing.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x1 is the only bit invalidateAll() sets, so both calls run once after each invalidateAll().
    if ((dirtyFlags & 0x1L) != 0) {
      // The 1 passed to both calls is fixed; nothing in this binding changes it.
      ThemeColorsKt.applyDefaultTextColor(this.bioText, 1);
      ThemeColorsKt.applyTabBarProgressTint(this.progressBar, 1);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any flag is still pending, and false once executeBindings() has cleared them.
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
    // Setting the bit before requestRebind means the scheduled executeBindings finds work to do.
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
