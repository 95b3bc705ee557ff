/*
 * Concrete binding for the feed list layout. It fills eleven slots, turns the header and footer
 * views into HeaderIncludeBinding objects, and passes them with the other views to
 * FeedListBinding. It keeps a ProgressBar and a TextView in its own fields because executeBindings
 * styles them and the superclass does not expose them. invalidateAll sets 0x1 and schedules a
 * rebind. executeBindings takes and clears the flags under the lock and applies the tint and text
 * color once. hasPendingBindings reports whether flags remain.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.bindingadapters.ThemeColorsKt;
import app.databinding.HeaderIncludeBinding;
import app.resources.ids.ViewIds;

public class ShimmerFeedBinding extends FeedListBinding{
  /**
   * Slots 4 to 10 are found by these ids. Slots 0 to 3 come from the views' binding tags, which
   * the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Slot 1. It is styled only in executeBindings and is not passed to the superclass.
   */
  @NonNull
  public final ProgressBar mboundView1;

  /**
   * Slot 3, given the default text color in executeBindings.
   */
  @NonNull
  public final TextView mboundView3;

  /**
   * Pending-update bits, guarded by the lock on this. invalidateAll sets 0x1 and executeBindings
   * resets them to 0.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.footerInclude, 4);
    sViewsWithIds.put(ViewIds.headerInclude, 5);
    sViewsWithIds.put(ViewIds.swipeRefreshLayout, 6);
    sViewsWithIds.put(ViewIds.tabRecyclerView, 7);
    sViewsWithIds.put(ViewIds.listContainer, 8);
    sViewsWithIds.put(ViewIds.shimmerLayout, 9);
    sViewsWithIds.put(ViewIds.contentContainer, 10);
  }

  public ShimmerFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 covers slots 0 through 10. The null means no includes are declared, so slots 4 and 5 hold
    // the plain root views of the footer and header, which the next constructor wraps.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  public ShimmerFeedBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 feeds footer and slot 5 feeds header, so swapping them would exchange the two fields.
    // A null slot gives a null argument instead of a binding.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[10]
        , bindings[4] != null ? HeaderIncludeBinding.bind((View) bindings[4]) : null
        , bindings[5] != null ? HeaderIncludeBinding.bind((View) bindings[5]) : null
        , (CoordinatorLayout) bindings[0]
        , (ConstraintLayout) bindings[8]
        , (ShimmerFrameLayout) bindings[9]
        , (SwipeRefreshLayout) bindings[6]
        , (RecyclerView) bindings[7]
    );
    this.mDirtyFlags = -1L;
    // main is slot 0, the root. Slots 0 to 3 were located by binding tag, so each has its tag
    // cleared here.
    this.main.setTag(null);
    this.mboundView1 = (ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    ((ConstraintLayout) bindings[2]).setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Replaces the -1 above with 0x1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Example: after invalidateAll, dirtyFlags is 0x1, so the tint and the text color are applied.
    // If executeBindings runs again with no new invalidation, it reads 0 and skips both.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs once after each invalidateAll(), because 0x1 is the only bit it sets.
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorsKt.applyTabBarProgressTint(this.mboundView1, 1);
      ThemeColorsKt.applyDefaultTextColor(this.mboundView3, 1);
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
    // requestRebind schedules executeBindings for a later frame instead of running it now.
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
